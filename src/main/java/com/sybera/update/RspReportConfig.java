package com.sybera.update;

import java.util.Map;

/**
 * The app config the server answers (HttpUtil.getConfig): its values by name.
 */
public class RspReportConfig {
    public Map<String, String> resultData;
}
