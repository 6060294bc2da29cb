package app.update;

/**
 * The server's answer about a newer release, shown as an ad (Initer) or as an update
 * (BiQuUpdateInfoGetter, as com.sybera.update.BiQuUpdate).
 */
public class UpdateBean {
    public ResultData resultData;

    public static class ResultData {
        /** "Y" when there is something to update to. */
        public String isUpdate;
        public String updateurl;
        public String desc;
        public String imgUrl;
        public boolean bForceUpdate;
        public int versionCode;
    }
}
