/*
 * Carries a project health summary: the DataBean combines a health level, monitor counts and a
 * list of per-level alarm counts. Each of these lives in its own nested bean. The classes only
 * store and return values, so any totals or ratios must be worked out by callers.
 */
package com.telvano.bingmofang.bean.v3.home;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class ProjectHealthMode extends BaseMode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * health and monitorsStat are null until set, so a caller must check them before reading
         * their fields.
         */
        private HealthBean health;
        private MonitorsStatBean monitorsStat;
        /**
         * The list reference is stored and returned as is; nothing here sums alarm_num across
         * entries or merges entries that share an alarm_level.
         */
        private List<AlarmstatsBean> alarmstats;

        public HealthBean getHealth() {
            return health;
        }

        public void setHealth(HealthBean health) {
            this.health = health;
        }

        public MonitorsStatBean getMonitorsStat() {
            return monitorsStat;
        }

        public void setMonitorsStat(MonitorsStatBean monitorsStat) {
            this.monitorsStat = monitorsStat;
        }

        public List<AlarmstatsBean> getAlarmstats() {
            return alarmstats;
        }

        public void setAlarmstats(List<AlarmstatsBean> alarmstats) {
            this.alarmstats = alarmstats;
        }

        public static class HealthBean {

            private String health_level;
            private String health_level_desc;

            public String getHealth_level() {
                return health_level;
            }

            public void setHealth_level(String health_level) {
                this.health_level = health_level;
            }

            public String getHealth_level_desc() {
                return health_level_desc;
            }

            public void setHealth_level_desc(String health_level_desc) {
                this.health_level_desc = health_level_desc;
            }
        }

        public static class MonitorsStatBean {

            /**
             * The two counts are set independently; nothing checks that offline_monitor_num stays
             * at or below monitor_num, and both read 0 when unset.
             */
            private int monitor_num;
            private int offline_monitor_num;

            public int getMonitor_num() {
                return monitor_num;
            }

            public void setMonitor_num(int monitor_num) {
                this.monitor_num = monitor_num;
            }

            public int getOffline_monitor_num() {
                return offline_monitor_num;
            }

            public void setOffline_monitor_num(int offline_monitor_num) {
                this.offline_monitor_num = offline_monitor_num;
            }
        }

        public static class AlarmstatsBean {

            private int alarm_level;
            /**
             * alarm_level_name sits beside alarm_level with no lookup between them, so the pair is
             * only consistent if the setters are given matching values.
             */
            private String alarm_level_name;
            private int alarm_num;

            public int getAlarm_level() {
                return alarm_level;
            }

            public void setAlarm_level(int alarm_level) {
                this.alarm_level = alarm_level;
            }

            public String getAlarm_level_name() {
                return alarm_level_name;
            }

            public void setAlarm_level_name(String alarm_level_name) {
                this.alarm_level_name = alarm_level_name;
            }

            public int getAlarm_num() {
                return alarm_num;
            }

            public void setAlarm_num(int alarm_num) {
                this.alarm_num = alarm_num;
            }
        }
    }
}
