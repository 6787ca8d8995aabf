/*
 * Holds one workout summary as a flat, mutable set of numeric fields that callers fill through
 * setters and read back through getters, with toString producing a single-line text dump of every
 * field. No method derives one field from another or checks a value, so each field keeps exactly
 * what was last set, and a new instance reads 0 everywhere because only the default constructor
 * exists. The fields are declared in blocks by name prefix (swim, golf, pace zone, jump and score,
 * ski, blood oxygen) around a core of record, time, distance and calorie values. Eleven fields
 * whose names start with a lowercase m each have two accessor pairs, getm/setm and getM/setM, and
 * both pairs read and write the same field. State lives only in the instance, and no order of
 * calls is required.
 */
package com.android.ppg.watch.bean;

/**
 * Plain mutable bean with no equals or hashCode override, so two instances holding identical
 * values still compare unequal with equals and fall back to identity hashing; code that puts these
 * into sets or map keys gets one entry per object, not per workout.
 */
public class DataWorkoutListInfo {
    /**
     * Stored exactly as passed to setWorkoutDetailCount; nothing in this class ties it to any list
     * or to the other fields, so a caller that changes related detail data elsewhere must update
     * this count itself.
     */
    private int workoutDetailCount;
    /**
     * Start of the swim block; like every field here it stays 0 until a setter runs, so for a
     * record where no caller sets swim data, getSwimType, getSwimPoolLength and the rest return 0
     * rather than signalling that the value is absent.
     */
    private int swimType;
    private int swimPoolLength ;
    /**
     * swolfBaseKm and swolfBaseMile are two independent ints; the class performs no conversion
     * between them, so setting one leaves the other at its old value, and a caller that needs both
     * must set both.
     */
    private int swolfBaseKm ;
    private int swolfBaseMile ;
    /**
     * Held as a whole int with no scaling in this class; any fractional average has to be encoded
     * by the producer before calling setSwimAvgSwolf, because the setter stores the argument
     * unchanged.
     */
    private int swimAvgSwolf ;
    private int swimTripTimes ;
    private int swimPullTimes ;
    private int swimPullRate ;
    // 当前日期信息
    private int workoutDateInfo ;
    // 记录id
    private int workoutRecordId ;
    // 锻炼状态
    private int workoutRecordStatus ;
    // 锻炼类型
    private int workoutType ;
    // 锻炼经历的总时间
    private int workoutRecordTotalTime ;
    // 锻炼时间
    private int workoutExerciseDuration ;
    // 锻炼里程
    private int workoutRecordDistance ;
    // 锻炼卡路里
    private int workoutRecordCalorie ;
    // 锻炼步数
    private int workoutRecordStep ;
    // 锻炼速度
    private int workoutRecordSpeed ;
    // 锻炼开始时间
    private long workoutRecordStartTime ;
    // 锻炼结束时间
    private long workoutRecordEndTime ;
    /**
     * The two training-effect ints and exerciseLevel are stored side by side but are never
     * compared or combined here, so no relation between them is enforced.
     */
    private int workoutEtrainingEffect ;
    private int anaerobicTrainingEffect ;
    private int exerciseLevel ;
    private int tripped ;
    private int workoutEpoc ;
    private int workoutClimb ;
    /**
     * highestAltitude and lowestAltitude are set through separate setters with no cross-check, so
     * nothing guarantees lowest is not above highest; for example setHighestAltitude(10) then
     * setLowestAltitude(50) is kept as given.
     */
    private int highestAltitude ;
    private int lowestAltitude ;
    private int maxRunSpeed ;
    /**
     * An int, so negative readings are representable and pass through setTemperature unchanged;
     * the class applies no unit or range.
     */
    private int temperature ;
    /**
     * Stored as an opaque int code; no mapping from code to meaning exists in this class.
     */
    private int weather ;
    /**
     * Start of the golf block; the six golf values are written independently, so golfSwingCount
     * being 0 does not clear or zero the speed and timing fields, and consumers should not assume
     * they are consistent with each other.
     */
    private int golfSwingCount ;
    private int golfMaxSwingSpeed ;
    private int golfSwingSpeed ;
    private int golfDownSwingTime ;
    private int golfBackSwingTime ;
    private int golfSwingTempo ;

    /**
     * recordFlag is an int kept as given; no bit layout or allowed values are defined here.
     */
    private int recordFlag ;
    private int workoutLoadPeak ;
    /**
     * Note the differing capitalisation: this field is workoutHrABSPeakMin while the next is
     * workoutHrABSpeakMax, and their accessors follow each spelling exactly
     * (getWorkoutHrABSPeakMin versus getWorkoutHrABSpeakMax), so a rename must keep callers of
     * both in step; no check keeps min not above max.
     */
    private int workoutHrABSPeakMin ;
    private int workoutHrABSpeakMax ;
    private int workoutRecoveryTime ;
    private int workoutMaxMET ;
    private int workoutHeartRateType ;

    /**
     * Pace-zone block: only the maxOxygen zone carries both a max and a min bound, while
     * anaerobic, lacticAcid, romped and marathon carry only a min value, each paired with its own
     * time field; no relation between bounds of neighbouring zones is checked.
     */
    private int maxOxygenPaceZoneMaxValue ;
    private int maxOxygenPaceZoneMinValue ;
    private int maxOxygenTime ;
    private int anaerobicPaceZoneMinValue ;
    private int anaerobicTime ;
    private int lacticAcidPaceZoneMinValue ;
    private int lacticAcidTime ;
    private int rompedPaceZoneMinValue ;
    private int rompedTime ;
    private int marathonPaceZoneMinValue ;
    private int marathonTime ;
    /**
     * halfMarathonTime, marathonTime and totalMarathonTime are three separate ints; none is
     * computed from the others, so they can disagree if the caller sets them that way.
     */
    private int halfMarathonTime ;

    /**
     * Unprefixed jump and score values; each has an m-prefixed counterpart further down (for
     * example maxJumpHeight and mMaxJumpHeight), and the two are distinct fields, so setting one
     * never changes the other.
     */
    private int maxJumpHeight ;
    private int maxJumpDuration ;
    private int intenseScore ;
    private int explosiveScore ;
    private int moveScore ;

    private int jumpTimes ;
    private int activeDuration ;
    private int jumpScore ;
    /**
     * totalScore is not summed from intenseScore, explosiveScore, moveScore, jumpScore or runScore
     * here; it holds whatever setTotalScore last received.
     */
    private int totalScore ;
    private int totalMarathonTime ;
    /**
     * The m-prefixed fields from here to mMaxRunSpeed each have two getters and two setters
     * (getmJumpTimes and getMJumpTimes, for example) that touch the same field; runScore and
     * longestStreak in this block are unprefixed and have one pair each.
     */
    private int mJumpTimes ;
    private int mActiveDuration ;
    private int mMaxJumpHeight ;
    private int mJumpScore ;
    private int mIntenseScore ;
    private int mExplosiveScore ;
    private int mTotalScore ;
    private int runScore ;
    private int mRunScore ;
    private int longestStreak ;
    private int mMoveScore ;
    private int mMaxJumpDuration ;
    private int mMaxRunSpeed ;

    /**
     * targetPercent is an int with no clamping, so values below 0 or above 100 are kept exactly as
     * set.
     */
    private int targetPercent ;
    /**
     * Ski block: total time, total distance and the two max-slope ints are independent;
     * skiMaxSlopeDegree and skiMaxSlopePercent are both stored and neither is derived from the
     * other.
     */
    private int skiTotalTime ;
    private int skiTotalDistance ;
    private int skiMaxSlopeDegree ;
    private int skiMaxSlopePercent ;

    /**
     * algType is stored as an opaque int; no branch in this class depends on it.
     */
    private int algType ;

    /**
     * lowestBloodOxygen and highestBloodOxygen are set separately with no ordering check, the same
     * as the altitude pair.
     */
    private int lowestBloodOxygen ;
    private int highestBloodOxygen ;

    /**
     * Prints every field, sorted by name rather than in declaration order, so uppercase-sensitive
     * ordering puts mActiveDuration before marathonPaceZoneMinValue; a new instance prints
     * DataWorkoutListInfo{activeDuration=0, algType=0, … workoutType=0}. The list is written by
     * hand, so any added field has to be inserted here too or it will be missing from the output.
     */
    @Override
    public String toString() {
        // Built with string concatenation each call, so the text reflects the current field values
        // at the moment of the call; the two long time fields print as raw numbers with no date
        // formatting.
        return "DataWorkoutListInfo{" +
                "activeDuration=" + activeDuration +
                ", algType=" + algType +
                ", anaerobicPaceZoneMinValue=" + anaerobicPaceZoneMinValue +
                ", anaerobicTime=" + anaerobicTime +
                ", anaerobicTrainingEffect=" + anaerobicTrainingEffect +
                ", exerciseLevel=" + exerciseLevel +
                ", explosiveScore=" + explosiveScore +
                ", golfBackSwingTime=" + golfBackSwingTime +
                ", golfDownSwingTime=" + golfDownSwingTime +
                ", golfMaxSwingSpeed=" + golfMaxSwingSpeed +
                ", golfSwingCount=" + golfSwingCount +
                ", golfSwingSpeed=" + golfSwingSpeed +
                ", golfSwingTempo=" + golfSwingTempo +
                ", halfMarathonTime=" + halfMarathonTime +
                ", highestAltitude=" + highestAltitude +
                ", highestBloodOxygen=" + highestBloodOxygen +
                ", intenseScore=" + intenseScore +
                ", jumpScore=" + jumpScore +
                ", jumpTimes=" + jumpTimes +
                ", lacticAcidPaceZoneMinValue=" + lacticAcidPaceZoneMinValue +
                ", lacticAcidTime=" + lacticAcidTime +
                ", longestStreak=" + longestStreak +
                ", lowestAltitude=" + lowestAltitude +
                ", lowestBloodOxygen=" + lowestBloodOxygen +
                ", mActiveDuration=" + mActiveDuration +
                ", mExplosiveScore=" + mExplosiveScore +
                ", mIntenseScore=" + mIntenseScore +
                ", mJumpScore=" + mJumpScore +
                ", mJumpTimes=" + mJumpTimes +
                ", mMaxJumpDuration=" + mMaxJumpDuration +
                ", mMaxJumpHeight=" + mMaxJumpHeight +
                ", mMaxRunSpeed=" + mMaxRunSpeed +
                ", mMoveScore=" + mMoveScore +
                ", mRunScore=" + mRunScore +
                ", mTotalScore=" + mTotalScore +
                ", marathonPaceZoneMinValue=" + marathonPaceZoneMinValue +
                ", marathonTime=" + marathonTime +
                ", maxJumpDuration=" + maxJumpDuration +
                ", maxJumpHeight=" + maxJumpHeight +
                ", maxOxygenPaceZoneMaxValue=" + maxOxygenPaceZoneMaxValue +
                ", maxOxygenPaceZoneMinValue=" + maxOxygenPaceZoneMinValue +
                ", maxOxygenTime=" + maxOxygenTime +
                ", maxRunSpeed=" + maxRunSpeed +
                ", moveScore=" + moveScore +
                ", recordFlag=" + recordFlag +
                ", rompedPaceZoneMinValue=" + rompedPaceZoneMinValue +
                ", rompedTime=" + rompedTime +
                ", runScore=" + runScore +
                ", skiMaxSlopeDegree=" + skiMaxSlopeDegree +
                ", skiMaxSlopePercent=" + skiMaxSlopePercent +
                ", skiTotalDistance=" + skiTotalDistance +
                ", skiTotalTime=" + skiTotalTime +
                ", swimAvgSwolf=" + swimAvgSwolf +
                ", swimPoolLength=" + swimPoolLength +
                ", swimPullRate=" + swimPullRate +
                ", swimPullTimes=" + swimPullTimes +
                ", swimTripTimes=" + swimTripTimes +
                ", swimType=" + swimType +
                ", swolfBaseKm=" + swolfBaseKm +
                ", swolfBaseMile=" + swolfBaseMile +
                ", targetPercent=" + targetPercent +
                ", temperature=" + temperature +
                ", totalMarathonTime=" + totalMarathonTime +
                ", totalScore=" + totalScore +
                ", tripped=" + tripped +
                ", weather=" + weather +
                ", workoutClimb=" + workoutClimb +
                ", workoutDateInfo=" + workoutDateInfo +
                ", workoutDetailCount=" + workoutDetailCount +
                ", workoutEpoc=" + workoutEpoc +
                ", workoutEtrainingEffect=" + workoutEtrainingEffect +
                ", workoutExerciseDuration=" + workoutExerciseDuration +
                ", workoutHeartRateType=" + workoutHeartRateType +
                ", workoutHrABSPeakMin=" + workoutHrABSPeakMin +
                ", workoutHrABSpeakMax=" + workoutHrABSpeakMax +
                ", workoutLoadPeak=" + workoutLoadPeak +
                ", workoutMaxMET=" + workoutMaxMET +
                ", workoutRecordCalorie=" + workoutRecordCalorie +
                ", workoutRecordDistance=" + workoutRecordDistance +
                ", workoutRecordEndTime=" + workoutRecordEndTime +
                ", workoutRecordId=" + workoutRecordId +
                ", workoutRecordSpeed=" + workoutRecordSpeed +
                ", workoutRecordStartTime=" + workoutRecordStartTime +
                ", workoutRecordStatus=" + workoutRecordStatus +
                ", workoutRecordStep=" + workoutRecordStep +
                ", workoutRecordTotalTime=" + workoutRecordTotalTime +
                ", workoutRecoveryTime=" + workoutRecoveryTime +
                ", workoutType=" + workoutType +
                '}';
    }
    /**
     * First of the lowercase-m accessor pairs; each reads or writes the same field as the
     * getM/setM pair declared later, so setmActiveDuration(30) followed by getMActiveDuration()
     * returns 30, and removing either spelling breaks only callers that use that spelling.
     */
    public int getmActiveDuration() {
        return mActiveDuration;
    }

    public void setmActiveDuration(int mActiveDuration) {
        this.mActiveDuration = mActiveDuration;
    }

    public int getmExplosiveScore() {
        return mExplosiveScore;
    }

    public void setmExplosiveScore(int mExplosiveScore) {
        this.mExplosiveScore = mExplosiveScore;
    }

    public int getmIntenseScore() {
        return mIntenseScore;
    }

    public void setmIntenseScore(int mIntenseScore) {
        this.mIntenseScore = mIntenseScore;
    }

    public int getmJumpScore() {
        return mJumpScore;
    }

    public void setmJumpScore(int mJumpScore) {
        this.mJumpScore = mJumpScore;
    }

    public int getmJumpTimes() {
        return mJumpTimes;
    }

    public void setmJumpTimes(int mJumpTimes) {
        this.mJumpTimes = mJumpTimes;
    }

    public int getmMaxJumpDuration() {
        return mMaxJumpDuration;
    }

    public void setmMaxJumpDuration(int mMaxJumpDuration) {
        this.mMaxJumpDuration = mMaxJumpDuration;
    }

    public int getmMaxJumpHeight() {
        return mMaxJumpHeight;
    }

    public void setmMaxJumpHeight(int mMaxJumpHeight) {
        this.mMaxJumpHeight = mMaxJumpHeight;
    }

    public int getmMaxRunSpeed() {
        return mMaxRunSpeed;
    }

    public void setmMaxRunSpeed(int mMaxRunSpeed) {
        this.mMaxRunSpeed = mMaxRunSpeed;
    }

    public int getmMoveScore() {
        return mMoveScore;
    }

    public void setmMoveScore(int mMoveScore) {
        this.mMoveScore = mMoveScore;
    }

    public int getmRunScore() {
        return mRunScore;
    }

    public void setmRunScore(int mRunScore) {
        this.mRunScore = mRunScore;
    }

    public int getmTotalScore() {
        return mTotalScore;
    }

    public void setmTotalScore(int mTotalScore) {
        this.mTotalScore = mTotalScore;
    }

    /**
     * Returns the stored count untouched; 0 on a new instance is indistinguishable from an
     * explicit zero set by a caller.
     */
    public int getWorkoutDetailCount() {
        return workoutDetailCount;
    }

    public void setWorkoutDetailCount(int workoutDetailCount) {
        this.workoutDetailCount = workoutDetailCount;
    }



    /**
     * From here the accessors for unprefixed fields each return or overwrite one field directly,
     * with no validation, conversion or side effect on any other field.
     */
    public int getActiveDuration() {
        return activeDuration;
    }

    public void setActiveDuration(int activeDuration) {
        this.activeDuration = activeDuration;
    }

    public int getAlgType() {
        return algType;
    }

    public void setAlgType(int algType) {
        this.algType = algType;
    }

    public int getAnaerobicPaceZoneMinValue() {
        return anaerobicPaceZoneMinValue;
    }

    public void setAnaerobicPaceZoneMinValue(int anaerobicPaceZoneMinValue) {
        this.anaerobicPaceZoneMinValue = anaerobicPaceZoneMinValue;
    }

    public int getAnaerobicTime() {
        return anaerobicTime;
    }

    public void setAnaerobicTime(int anaerobicTime) {
        this.anaerobicTime = anaerobicTime;
    }

    public int getAnaerobicTrainingEffect() {
        return anaerobicTrainingEffect;
    }

    public void setAnaerobicTrainingEffect(int anaerobicTrainingEffect) {
        this.anaerobicTrainingEffect = anaerobicTrainingEffect;
    }

    public int getExerciseLevel() {
        return exerciseLevel;
    }

    public void setExerciseLevel(int exerciseLevel) {
        this.exerciseLevel = exerciseLevel;
    }

    public int getExplosiveScore() {
        return explosiveScore;
    }

    public void setExplosiveScore(int explosiveScore) {
        this.explosiveScore = explosiveScore;
    }

    public int getGolfBackSwingTime() {
        return golfBackSwingTime;
    }

    public void setGolfBackSwingTime(int golfBackSwingTime) {
        this.golfBackSwingTime = golfBackSwingTime;
    }

    public int getGolfDownSwingTime() {
        return golfDownSwingTime;
    }

    public void setGolfDownSwingTime(int golfDownSwingTime) {
        this.golfDownSwingTime = golfDownSwingTime;
    }

    public int getGolfMaxSwingSpeed() {
        return golfMaxSwingSpeed;
    }

    public void setGolfMaxSwingSpeed(int golfMaxSwingSpeed) {
        this.golfMaxSwingSpeed = golfMaxSwingSpeed;
    }

    public int getGolfSwingCount() {
        return golfSwingCount;
    }

    public void setGolfSwingCount(int golfSwingCount) {
        this.golfSwingCount = golfSwingCount;
    }

    public int getGolfSwingSpeed() {
        return golfSwingSpeed;
    }

    public void setGolfSwingSpeed(int golfSwingSpeed) {
        this.golfSwingSpeed = golfSwingSpeed;
    }

    public int getGolfSwingTempo() {
        return golfSwingTempo;
    }

    public void setGolfSwingTempo(int golfSwingTempo) {
        this.golfSwingTempo = golfSwingTempo;
    }

    public int getHalfMarathonTime() {
        return halfMarathonTime;
    }

    public void setHalfMarathonTime(int halfMarathonTime) {
        this.halfMarathonTime = halfMarathonTime;
    }

    /**
     * Returns the value exactly as set; callers comparing it with getLowestAltitude should not
     * assume it is the larger of the two, since the setters do not enforce that.
     */
    public int getHighestAltitude() {
        return highestAltitude;
    }

    public void setHighestAltitude(int highestAltitude) {
        this.highestAltitude = highestAltitude;
    }

    public int getHighestBloodOxygen() {
        return highestBloodOxygen;
    }

    public void setHighestBloodOxygen(int highestBloodOxygen) {
        this.highestBloodOxygen = highestBloodOxygen;
    }

    public int getIntenseScore() {
        return intenseScore;
    }

    public void setIntenseScore(int intenseScore) {
        this.intenseScore = intenseScore;
    }

    public int getJumpScore() {
        return jumpScore;
    }

    public void setJumpScore(int jumpScore) {
        this.jumpScore = jumpScore;
    }

    public int getJumpTimes() {
        return jumpTimes;
    }

    public void setJumpTimes(int jumpTimes) {
        this.jumpTimes = jumpTimes;
    }

    public int getLacticAcidPaceZoneMinValue() {
        return lacticAcidPaceZoneMinValue;
    }

    public void setLacticAcidPaceZoneMinValue(int lacticAcidPaceZoneMinValue) {
        this.lacticAcidPaceZoneMinValue = lacticAcidPaceZoneMinValue;
    }

    public int getLacticAcidTime() {
        return lacticAcidTime;
    }

    public void setLacticAcidTime(int lacticAcidTime) {
        this.lacticAcidTime = lacticAcidTime;
    }

    public int getLongestStreak() {
        return longestStreak;
    }

    public void setLongestStreak(int longestStreak) {
        this.longestStreak = longestStreak;
    }

    public int getLowestAltitude() {
        return lowestAltitude;
    }

    public void setLowestAltitude(int lowestAltitude) {
        this.lowestAltitude = lowestAltitude;
    }

    public int getLowestBloodOxygen() {
        return lowestBloodOxygen;
    }

    public void setLowestBloodOxygen(int lowestBloodOxygen) {
        this.lowestBloodOxygen = lowestBloodOxygen;
    }

    /**
     * Uppercase-M aliases of the lowercase-m accessors above; for example setMJumpTimes(12) then
     * getmJumpTimes() returns 12, because both pairs target the single field mJumpTimes.
     */
    public int getMActiveDuration() {
        return mActiveDuration;
    }

    public void setMActiveDuration(int mActiveDuration) {
        this.mActiveDuration = mActiveDuration;
    }

    public int getMExplosiveScore() {
        return mExplosiveScore;
    }

    public void setMExplosiveScore(int mExplosiveScore) {
        this.mExplosiveScore = mExplosiveScore;
    }

    public int getMIntenseScore() {
        return mIntenseScore;
    }

    public void setMIntenseScore(int mIntenseScore) {
        this.mIntenseScore = mIntenseScore;
    }

    public int getMJumpScore() {
        return mJumpScore;
    }

    public void setMJumpScore(int mJumpScore) {
        this.mJumpScore = mJumpScore;
    }

    public int getMJumpTimes() {
        return mJumpTimes;
    }

    public void setMJumpTimes(int mJumpTimes) {
        this.mJumpTimes = mJumpTimes;
    }

    /**
     * Same field as getmMaxJumpDuration; it is separate from maxJumpDuration, so the two durations
     * can hold different values at once.
     */
    public int getMMaxJumpDuration() {
        return mMaxJumpDuration;
    }

    public void setMMaxJumpDuration(int mMaxJumpDuration) {
        this.mMaxJumpDuration = mMaxJumpDuration;
    }

    public int getMMaxJumpHeight() {
        return mMaxJumpHeight;
    }

    public void setMMaxJumpHeight(int mMaxJumpHeight) {
        this.mMaxJumpHeight = mMaxJumpHeight;
    }

    public int getMMaxRunSpeed() {
        return mMaxRunSpeed;
    }

    public void setMMaxRunSpeed(int mMaxRunSpeed) {
        this.mMaxRunSpeed = mMaxRunSpeed;
    }

    public int getMMoveScore() {
        return mMoveScore;
    }

    public void setMMoveScore(int mMoveScore) {
        this.mMoveScore = mMoveScore;
    }

    public int getMRunScore() {
        return mRunScore;
    }

    public void setMRunScore(int mRunScore) {
        this.mRunScore = mRunScore;
    }

    public int getMTotalScore() {
        return mTotalScore;
    }

    public void setMTotalScore(int mTotalScore) {
        this.mTotalScore = mTotalScore;
    }

    public int getMarathonPaceZoneMinValue() {
        return marathonPaceZoneMinValue;
    }

    public void setMarathonPaceZoneMinValue(int marathonPaceZoneMinValue) {
        this.marathonPaceZoneMinValue = marathonPaceZoneMinValue;
    }

    public int getMarathonTime() {
        return marathonTime;
    }

    public void setMarathonTime(int marathonTime) {
        this.marathonTime = marathonTime;
    }

    public int getMaxJumpDuration() {
        return maxJumpDuration;
    }

    public void setMaxJumpDuration(int maxJumpDuration) {
        this.maxJumpDuration = maxJumpDuration;
    }

    public int getMaxJumpHeight() {
        return maxJumpHeight;
    }

    public void setMaxJumpHeight(int maxJumpHeight) {
        this.maxJumpHeight = maxJumpHeight;
    }

    public int getMaxOxygenPaceZoneMaxValue() {
        return maxOxygenPaceZoneMaxValue;
    }

    public void setMaxOxygenPaceZoneMaxValue(int maxOxygenPaceZoneMaxValue) {
        this.maxOxygenPaceZoneMaxValue = maxOxygenPaceZoneMaxValue;
    }

    /**
     * Lower bound of the only pace zone that also has an upper bound; setting min above max is
     * accepted unchanged.
     */
    public int getMaxOxygenPaceZoneMinValue() {
        return maxOxygenPaceZoneMinValue;
    }

    public void setMaxOxygenPaceZoneMinValue(int maxOxygenPaceZoneMinValue) {
        this.maxOxygenPaceZoneMinValue = maxOxygenPaceZoneMinValue;
    }

    public int getMaxOxygenTime() {
        return maxOxygenTime;
    }

    public void setMaxOxygenTime(int maxOxygenTime) {
        this.maxOxygenTime = maxOxygenTime;
    }

    public int getMaxRunSpeed() {
        return maxRunSpeed;
    }

    public void setMaxRunSpeed(int maxRunSpeed) {
        this.maxRunSpeed = maxRunSpeed;
    }

    public int getMoveScore() {
        return moveScore;
    }

    public void setMoveScore(int moveScore) {
        this.moveScore = moveScore;
    }

    public int getRecordFlag() {
        return recordFlag;
    }

    public void setRecordFlag(int recordFlag) {
        this.recordFlag = recordFlag;
    }

    public int getRompedPaceZoneMinValue() {
        return rompedPaceZoneMinValue;
    }

    public void setRompedPaceZoneMinValue(int rompedPaceZoneMinValue) {
        this.rompedPaceZoneMinValue = rompedPaceZoneMinValue;
    }

    public int getRompedTime() {
        return rompedTime;
    }

    public void setRompedTime(int rompedTime) {
        this.rompedTime = rompedTime;
    }

    public int getRunScore() {
        return runScore;
    }

    public void setRunScore(int runScore) {
        this.runScore = runScore;
    }

    public int getSkiMaxSlopeDegree() {
        return skiMaxSlopeDegree;
    }

    public void setSkiMaxSlopeDegree(int skiMaxSlopeDegree) {
        this.skiMaxSlopeDegree = skiMaxSlopeDegree;
    }

    public int getSkiMaxSlopePercent() {
        return skiMaxSlopePercent;
    }

    public void setSkiMaxSlopePercent(int skiMaxSlopePercent) {
        this.skiMaxSlopePercent = skiMaxSlopePercent;
    }

    public int getSkiTotalDistance() {
        return skiTotalDistance;
    }

    public void setSkiTotalDistance(int skiTotalDistance) {
        this.skiTotalDistance = skiTotalDistance;
    }

    public int getSkiTotalTime() {
        return skiTotalTime;
    }

    public void setSkiTotalTime(int skiTotalTime) {
        this.skiTotalTime = skiTotalTime;
    }

    public int getSwimAvgSwolf() {
        return swimAvgSwolf;
    }

    public void setSwimAvgSwolf(int swimAvgSwolf) {
        this.swimAvgSwolf = swimAvgSwolf;
    }

    public int getSwimPoolLength() {
        return swimPoolLength;
    }

    public void setSwimPoolLength(int swimPoolLength) {
        this.swimPoolLength = swimPoolLength;
    }

    public int getSwimPullRate() {
        return swimPullRate;
    }

    public void setSwimPullRate(int swimPullRate) {
        this.swimPullRate = swimPullRate;
    }

    public int getSwimPullTimes() {
        return swimPullTimes;
    }

    public void setSwimPullTimes(int swimPullTimes) {
        this.swimPullTimes = swimPullTimes;
    }

    public int getSwimTripTimes() {
        return swimTripTimes;
    }

    public void setSwimTripTimes(int swimTripTimes) {
        this.swimTripTimes = swimTripTimes;
    }

    public int getSwimType() {
        return swimType;
    }

    public void setSwimType(int swimType) {
        this.swimType = swimType;
    }

    public int getSwolfBaseKm() {
        return swolfBaseKm;
    }

    public void setSwolfBaseKm(int swolfBaseKm) {
        this.swolfBaseKm = swolfBaseKm;
    }

    public int getSwolfBaseMile() {
        return swolfBaseMile;
    }

    public void setSwolfBaseMile(int swolfBaseMile) {
        this.swolfBaseMile = swolfBaseMile;
    }

    public int getTargetPercent() {
        return targetPercent;
    }

    public void setTargetPercent(int targetPercent) {
        this.targetPercent = targetPercent;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getTotalMarathonTime() {
        return totalMarathonTime;
    }

    public void setTotalMarathonTime(int totalMarathonTime) {
        this.totalMarathonTime = totalMarathonTime;
    }

    /**
     * Returns the stored total only; it is not recomputed from the component scores when those are
     * changed later.
     */
    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getTripped() {
        return tripped;
    }

    public void setTripped(int tripped) {
        this.tripped = tripped;
    }

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    public int getWorkoutClimb() {
        return workoutClimb;
    }

    public void setWorkoutClimb(int workoutClimb) {
        this.workoutClimb = workoutClimb;
    }

    /**
     * workoutDateInfo is an int while the start and end times are longs, and the class does not
     * convert between them or keep them consistent.
     */
    public int getWorkoutDateInfo() {
        return workoutDateInfo;
    }

    public void setWorkoutDateInfo(int workoutDateInfo) {
        this.workoutDateInfo = workoutDateInfo;
    }

    public int getWorkoutEpoc() {
        return workoutEpoc;
    }

    public void setWorkoutEpoc(int workoutEpoc) {
        this.workoutEpoc = workoutEpoc;
    }

    public int getWorkoutEtrainingEffect() {
        return workoutEtrainingEffect;
    }

    public void setWorkoutEtrainingEffect(int workoutEtrainingEffect) {
        this.workoutEtrainingEffect = workoutEtrainingEffect;
    }

    public int getWorkoutExerciseDuration() {
        return workoutExerciseDuration;
    }

    public void setWorkoutExerciseDuration(int workoutExerciseDuration) {
        this.workoutExerciseDuration = workoutExerciseDuration;
    }

    public int getWorkoutHeartRateType() {
        return workoutHeartRateType;
    }

    public void setWorkoutHeartRateType(int workoutHeartRateType) {
        this.workoutHeartRateType = workoutHeartRateType;
    }

    public int getWorkoutHrABSPeakMin() {
        return workoutHrABSPeakMin;
    }

    public void setWorkoutHrABSPeakMin(int workoutHrABSPeakMin) {
        this.workoutHrABSPeakMin = workoutHrABSPeakMin;
    }

    /**
     * Spelled with lowercase p in speak, unlike the Min accessor; a caller looking for
     * getWorkoutHrABSPeakMax by analogy will not find it.
     */
    public int getWorkoutHrABSpeakMax() {
        return workoutHrABSpeakMax;
    }

    public void setWorkoutHrABSpeakMax(int workoutHrABSpeakMax) {
        this.workoutHrABSpeakMax = workoutHrABSpeakMax;
    }

    public int getWorkoutLoadPeak() {
        return workoutLoadPeak;
    }

    public void setWorkoutLoadPeak(int workoutLoadPeak) {
        this.workoutLoadPeak = workoutLoadPeak;
    }

    public int getWorkoutMaxMET() {
        return workoutMaxMET;
    }

    public void setWorkoutMaxMET(int workoutMaxMET) {
        this.workoutMaxMET = workoutMaxMET;
    }

    public int getWorkoutRecordCalorie() {
        return workoutRecordCalorie;
    }

    public void setWorkoutRecordCalorie(int workoutRecordCalorie) {
        this.workoutRecordCalorie = workoutRecordCalorie;
    }

    public int getWorkoutRecordDistance() {
        return workoutRecordDistance;
    }

    public void setWorkoutRecordDistance(int workoutRecordDistance) {
        this.workoutRecordDistance = workoutRecordDistance;
    }

    /**
     * Returns the full 64-bit end time; a caller that narrows it to int would lose the high bits,
     * unlike the int-typed fields elsewhere.
     */
    public long getWorkoutRecordEndTime() {
        return workoutRecordEndTime;
    }

    public void setWorkoutRecordEndTime(long workoutRecordEndTime) {
        this.workoutRecordEndTime = workoutRecordEndTime;
    }

    public int getWorkoutRecordId() {
        return workoutRecordId;
    }

    public void setWorkoutRecordId(int workoutRecordId) {
        this.workoutRecordId = workoutRecordId;
    }

    public int getWorkoutRecordSpeed() {
        return workoutRecordSpeed;
    }

    public void setWorkoutRecordSpeed(int workoutRecordSpeed) {
        this.workoutRecordSpeed = workoutRecordSpeed;
    }

    /**
     * Nothing checks the start time against the end time, so a record with start later than end,
     * or both still 0, is returned as stored.
     */
    public long getWorkoutRecordStartTime() {
        return workoutRecordStartTime;
    }

    public void setWorkoutRecordStartTime(long workoutRecordStartTime) {
        this.workoutRecordStartTime = workoutRecordStartTime;
    }

    public int getWorkoutRecordStatus() {
        return workoutRecordStatus;
    }

    public void setWorkoutRecordStatus(int workoutRecordStatus) {
        this.workoutRecordStatus = workoutRecordStatus;
    }

    public int getWorkoutRecordStep() {
        return workoutRecordStep;
    }

    public void setWorkoutRecordStep(int workoutRecordStep) {
        this.workoutRecordStep = workoutRecordStep;
    }

    /**
     * workoutRecordTotalTime and workoutExerciseDuration are separate ints and neither is derived
     * from the other or from the start and end times.
     */
    public int getWorkoutRecordTotalTime() {
        return workoutRecordTotalTime;
    }

    public void setWorkoutRecordTotalTime(int workoutRecordTotalTime) {
        this.workoutRecordTotalTime = workoutRecordTotalTime;
    }

    public int getWorkoutRecoveryTime() {
        return workoutRecoveryTime;
    }

    public void setWorkoutRecoveryTime(int workoutRecoveryTime) {
        this.workoutRecoveryTime = workoutRecoveryTime;
    }

    public int getWorkoutType() {
        return workoutType;
    }

    /**
     * Only stores the code; it does not reset the swim, golf, ski, jump or pace-zone fields, so if
     * an instance is reused for a different workout type, values set for the earlier type remain
     * until a caller overwrites them.
     */
    public void setWorkoutType(int workoutType) {
        this.workoutType = workoutType;
    }
}
