package com.sybera.update;

import app.update.UpdateBean;

/**
 * The server's answer about a newer release, as the update check and the init info read it.
 */
public class BiQuUpdate extends UpdateBean {
}
