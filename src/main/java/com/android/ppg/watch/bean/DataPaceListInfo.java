/*
 * Describes pace data for one workout record: a pace index, the record id, and a list of
 * PaceMapListBean entries, each holding distance, pace, point index, a unit type and a
 * shorter-final-stretch flag with its value. Both classes are plain holders whose toString methods
 * nest, so printing the outer object prints every entry.
 */
package com.android.ppg.watch.bean;

import java.util.List;

public class DataPaceListInfo {
    /**
     * paceIndex : 1
     * workoutRecordId : 1
     * paceMapList : []
     */

    private int paceIndex;
    private int workoutRecordId;
    /**
     * Stored and returned by reference, not copied; it is null until setPaceMapList is called, and
     * the sample above shows that it may arrive empty.
     */
    private List<PaceMapListBean> paceMapList;

    public int getPaceIndex() {
        return paceIndex;
    }

    public void setPaceIndex(int paceIndex) {
        this.paceIndex = paceIndex;
    }

    public int getWorkoutRecordId() {
        return workoutRecordId;
    }

    public void setWorkoutRecordId(int workoutRecordId) {
        this.workoutRecordId = workoutRecordId;
    }

    public List<PaceMapListBean> getPaceMapList() {
        return paceMapList;
    }

    public void setPaceMapList(List<PaceMapListBean> paceMapList) {
        this.paceMapList = paceMapList;
    }

    @Override
    public String toString() {
        return "DataPaceListInfo{" +
                "paceIndex=" + paceIndex +
                ", workoutRecordId=" + workoutRecordId +
                ", paceMapList=" + paceMapList +
                '}';
    }

    /**
     * A static nested class, so entries can be built without an outer DataPaceListInfo instance.
     */
    public static class PaceMapListBean {
        /**
         * distance : 0
         * isLastLessDistance : false
         * lastLessDistance : 0
         * pace : 969
         * pointIndex : 1
         * unitType : 1
         */

        private int distance;
        /**
         * Paired with lastLessDistance, but the flag and the value are set separately and nothing
         * here keeps them consistent; for example, a true flag with lastLessDistance 0 is
         * accepted.
         */
        private boolean isLastLessDistance;
        private int lastLessDistance;
        private int pace;
        private int pointIndex;
        private int unitType;

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        /**
         * The accessor keeps the field name after the is prefix, which gives isIsLastLessDistance;
         * callers that use this name break if it is renamed.
         */
        public boolean isIsLastLessDistance() {
            return isLastLessDistance;
        }

        public void setIsLastLessDistance(boolean isLastLessDistance) {
            this.isLastLessDistance = isLastLessDistance;
        }

        public int getLastLessDistance() {
            return lastLessDistance;
        }

        public void setLastLessDistance(int lastLessDistance) {
            this.lastLessDistance = lastLessDistance;
        }

        public int getPace() {
            return pace;
        }

        public void setPace(int pace) {
            this.pace = pace;
        }

        public int getPointIndex() {
            return pointIndex;
        }

        public void setPointIndex(int pointIndex) {
            this.pointIndex = pointIndex;
        }

        public int getUnitType() {
            return unitType;
        }

        public void setUnitType(int unitType) {
            this.unitType = unitType;
        }

        @Override
        public String toString() {
            return "PaceMapListBean{" +
                    "distance=" + distance +
                    ", isLastLessDistance=" + isLastLessDistance +
                    ", lastLessDistance=" + lastLessDistance +
                    ", pace=" + pace +
                    ", pointIndex=" + pointIndex +
                    ", unitType=" + unitType +
                    '}';
        }
    }
}
