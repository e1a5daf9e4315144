/*
 * Holds the state of a scheduled task as mutable fields, with its timing in a nested
 * SchedulingDetails that in turn holds a Recurrence; the inherited plain value stays null.
 * Equality descends this chain: two tasks match when their flags, node and temporary state match
 * and their details, and so their recurrences, match field by field.
 */
package com.hp.systinet.repository.sdm.propertytypes;

import java.util.Date;

/**
 * A scheduled task: whether it is enabled, running or temporary, the node it runs on and when it
 * runs. A null temporary flag means it is not set.
 */
public class Scheduled extends AbstractSinglePropertyValue {
    private boolean enabled;
    private String nodeId;
    private boolean running;
    private Boolean temporary;
    /**
     * Null until set; two tasks that both lack details can still compare equal.
     */
    private SchedulingDetails schedulingDetails;

    public enum RecurrenceType {
        DAILY, HOURLY, INTERVAL, MONTHLY, NONE, WEEKLY, YEARLY
    }

    /**
     * When the task runs: its time, the last and the next scheduled run and how it recurs.
     */
    public static class SchedulingDetails extends AbstractValue {
        /**
         * Dates are held as given, not copied, so changing one after setting it changes these
         * details too.
         */
        private Date time;
        private Date lastRunTime;
        private Date scheduledRunTime;
        /**
         * A plain boolean, so it reads false until set.
         */
        private boolean runImmediatelyAfterRestart;
        private Recurrence recurrence;

        public Date getTime() {
            return time;
        }

        public void setTime(Date time) {
            this.time = time;
        }

        public Date getLastRunTime() {
            return lastRunTime;
        }

        public void setLastRunTime(Date lastRunTime) {
            this.lastRunTime = lastRunTime;
        }

        public Date getScheduledRunTime() {
            return scheduledRunTime;
        }

        public void setScheduledRunTime(Date scheduledRunTime) {
            this.scheduledRunTime = scheduledRunTime;
        }

        public boolean isRunImmediatelyAfterRestart() {
            return runImmediatelyAfterRestart;
        }

        public void setRunImmediatelyAfterRestart(boolean runImmediatelyAfterRestart) {
            this.runImmediatelyAfterRestart = runImmediatelyAfterRestart;
        }

        public Recurrence getRecurrence() {
            return recurrence;
        }

        public void setRecurrence(Recurrence recurrence) {
            this.recurrence = recurrence;
        }
    }

    /**
     * How often the task repeats, how many times it has and may, and until when.
     */
    public static class Recurrence extends AbstractValue {
        /**
         * Null until set; no default such as NONE is filled in.
         */
        private RecurrenceType type;
        /**
         * Both counters start at 0; nothing here increments repeated or keeps it at or below
         * repeatMax.
         */
        private int repeated;
        private int repeatMax;
        private Date repeatUntil;
        /**
         * Held as a long with no unit fixed here; starts at 0.
         */
        private long customRepeatTime;

        public RecurrenceType getType() {
            return type;
        }

        public void setType(RecurrenceType type) {
            this.type = type;
        }

        public int getRepeated() {
            return repeated;
        }

        public void setRepeated(int repeated) {
            this.repeated = repeated;
        }

        public int getRepeatMax() {
            return repeatMax;
        }

        public void setRepeatMax(int repeatMax) {
            this.repeatMax = repeatMax;
        }

        public Date getRepeatUntil() {
            return repeatUntil;
        }

        public void setRepeatUntil(Date repeatUntil) {
            this.repeatUntil = repeatUntil;
        }

        public long getCustomRepeatTime() {
            return customRepeatTime;
        }

        public void setCustomRepeatTime(long customRepeatTime) {
            this.customRepeatTime = customRepeatTime;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Returns the boxed flag as is; unboxing it in a condition throws NullPointerException when it
     * is not set, so check for null first.
     */
    public Boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(Boolean temporary) {
        this.temporary = temporary;
    }

    public SchedulingDetails getSchedulingDetails() {
        return schedulingDetails;
    }

    public void setSchedulingDetails(SchedulingDetails schedulingDetails) {
        this.schedulingDetails = schedulingDetails;
    }
}
