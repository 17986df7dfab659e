/*
 * Carries the start-up notice payload: the notice list and the first-deposit flag, both read
 * through getters. Each notice's check flag can be written, so one notice can be marked as the
 * shown one.
 */
package com.live.fox.ui.dialog.notice;

import java.io.Serializable;
import java.util.List;

/**
 * The app notices the server sends at start: a list of titled notices, one shown at a time.
 */
public class NoticeBean implements Serializable {
    private List<ConfigAppNoticeListDTO> configAppNoticeList;
    /** 1 when the user is offered the first-deposit bonus. */
    private int firstRecharge;

    public int getFirstRecharge() {
        return firstRecharge;
    }

    public List<ConfigAppNoticeListDTO> getConfigAppNoticeList() {
        return configAppNoticeList;
    }

    /** One notice: its title, its HTML text, and whether it is the one shown. */
    public static class ConfigAppNoticeListDTO implements Serializable {
        private String title;
        private String content;
        /**
         * The flag is public as well as behind isCheck and setCheck, so it can be changed either
         * way. Nothing here keeps it true on just one notice.
         */
        public boolean check;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
