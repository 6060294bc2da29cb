package com.sybera.update;

/**
 * The app config the server answers (HttpUtil.getConfig); nothing of it is read yet.
 */
public class RspReportConfig {
}
