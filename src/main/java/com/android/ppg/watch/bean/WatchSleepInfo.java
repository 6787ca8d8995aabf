/*
 * Holds one sleep record for a watch user and turns its stored minutes, scores and sleep-onset
 * time into display text, percentages, "偏低"/"正常"/"偏高" labels and advice strings. Each result
 * getter compares one field or derived percentage against fixed thresholds. The matching suggest
 * getter calls that result getter and picks its text from the label, so a threshold lives in one
 * place. getSleepQualitySuggest chains the result getters into a combined summary. The object
 * travels between Android components as a Parcelable, and three methods must read and write the
 * same fields in the same order.
 */
package com.android.ppg.watch.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Plain data holder with derived views. Nothing is cached: every derived getter recomputes from
 * the current fields on each call, so a setter takes effect on the next read.
 */
public class WatchSleepInfo implements Parcelable {
    private int record_id;

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getLater() {
        return later;
    }

    public void setLater(int later) {
        this.later = later;
    }

    /**
     * Every "wake" figure in this class reads get_up_duration: getWake_duration_str, the fallback
     * of getWake_duration_percent and getSleepEfficiencyResult. Changing get_up_duration changes
     * all of them.
     */
    public int getWake_time_duration() {
        return get_up_duration;
    }

    /**
     * Eye-move figures read other_duration, the same field behind getOther_duration_str and
     * getOther_duration_percent, so both families move together.
     */
    public int getEye_move_time_duration() {
        return other_duration;
    }

    private String mac_id;
    private String user_id;
    private String measure_date;
    /**
     * Durations in this class are treated as whole minutes: getTime splits them by 60, and the
     * thresholds below are minute or percent counts.
     */
    private int deep_sleep_time;//深睡时长
    private String insomnia_tag;
    private int insomnia_score;//失眠评分
    private int insomnia_times;
    private int insomnia_length;
    private String start_insomnia_time;
    private String stop_insomnia_time;
    private int low_sleep_time;//低睡时长


    private int sleep_qulity;
    private int other_duration;
    private int all_sleep_time;//总睡眠时长
    /**
     * Must be text in the timeFormat pattern for isNoonBreak and getFallSleepTimeResult to read
     * its hour. Text that does not parse sends both methods down their catch branch.
     */
    private String sleep_down;//入睡时间
    private String sleep_up;
    public SimpleDateFormat getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(SimpleDateFormat timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * Used only to parse sleep_down. It uses the default locale and time zone, and Date.getHours
     * reads in the same default zone, so the hour read back matches the hour in the text. A format
     * set through setTimeFormat is written to the parcel and restored with the object.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private int wake_count;//醒来次数
    private int get_up_score;

    private int deep_score;//深睡评分
    private int fall_asleep_score;
    private int sleep_time_score;
    private int sleep_efficiency_score; //睡眠效率得分
    private int first_deep_duration;
    private int get_up_duration;
    private int get_up_to_deep_ave;
    private int accurate_type;

    private int one_point_duration;
    private String sleep_line;
    private String is_effective;
    private String insert_time;
    private String insert_by;
    private String update_time;
    private int insomnia_duration;//失眠时长

    private String update_by;
    private String date;
    /**
     * These rates are fractions. The percent getters multiply them by 100 and truncate, e.g. 0.235
     * becomes 23. A value of zero or below makes them fall back to the minute ratio. They must not
     * be null, because compareTo is called on them directly, so they start at zero.
     */
    private BigDecimal wake_rate = BigDecimal.ZERO; private BigDecimal eye_move_rate = BigDecimal.ZERO;
    private BigDecimal deep_sleep_rate = BigDecimal.ZERO; private BigDecimal low_sleep_rate = BigDecimal.ZERO;

    private int next;
    private int later;

    private int sleep_tag;  //睡眠标记

    /**
     * Leaves every int at zero, every String null, the four rates at zero and timeFormat at its
     * default pattern. With all_sleep_time at zero, the minute-ratio percent getters divide by
     * zero, as described at getInsomnia_duration_percent.
     */
    public WatchSleepInfo() {

    }

    /**
     * Must read in exactly the order writeToParcel writes: ints, strings and serializables are not
     * tagged, so one field out of place shifts every later value. A new field has to be added at
     * the same position here, in writeToParcel and in readFromParcel.
     */
    protected WatchSleepInfo(Parcel in) {
        record_id = in.readInt();
        mac_id = in.readString();
        user_id = in.readString();
        measure_date = in.readString();
        deep_sleep_time = in.readInt();
        low_sleep_time = in.readInt();
        other_duration = in.readInt();
        all_sleep_time = in.readInt();
        sleep_down = in.readString();
        sleep_up = in.readString();
        wake_count = in.readInt();
        sleep_qulity = in.readInt();
        sleep_tag = in.readInt();
        get_up_score = in.readInt();
        deep_score = in.readInt();
        sleep_efficiency_score = in.readInt();
        fall_asleep_score = in.readInt();
        sleep_time_score = in.readInt();
        first_deep_duration = in.readInt();
        get_up_duration = in.readInt();
        get_up_to_deep_ave = in.readInt();
        accurate_type = in.readInt();
        insomnia_tag = in.readString();
        insomnia_score = in.readInt();
        insomnia_times = in.readInt();
        insomnia_length = in.readInt();
        start_insomnia_time = in.readString();
        stop_insomnia_time = in.readString();
        insomnia_duration = in.readInt();
        one_point_duration = in.readInt();
        sleep_line = in.readString();
        is_effective = in.readString();
        insert_time = in.readString();
        insert_by = in.readString();
        update_time = in.readString();
        update_by = in.readString();
        date = in.readString();
        next = in.readInt();
        later = in.readInt();
        // The rates come back as the objects that were written. A null rate written by
        // writeToParcel would come back null, and the percent getters call compareTo on these
        // fields directly.
        wake_rate = (BigDecimal) in.readSerializable();
        eye_move_rate = (BigDecimal) in.readSerializable();
        deep_sleep_rate = (BigDecimal) in.readSerializable();
        low_sleep_rate = (BigDecimal) in.readSerializable();
        // The format is restored from its serialized form, so a pattern replaced with
        // setTimeFormat survives the trip.
        timeFormat = (SimpleDateFormat) in.readSerializable();
    }

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public String getMac_id() {
        return mac_id;
    }

    public void setMac_id(String mac_id) {
        this.mac_id = mac_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMeasure_date() {
        return measure_date;
    }

    public void setMeasure_date(String measure_date) {
        this.measure_date = measure_date;
    }

    public int getDeep_sleep_time() {
        return deep_sleep_time;
    }

    public void setDeep_sleep_time(int deep_sleep_time) {
        this.deep_sleep_time = deep_sleep_time;
    }

    public int getLow_sleep_time() {
        return low_sleep_time;
    }

    public void setLow_sleep_time(int low_sleep_time) {
        this.low_sleep_time = low_sleep_time;
    }

    public int getOther_duration() {
        return other_duration;
    }

    public void setOther_duration(int other_duration) {
        this.other_duration = other_duration;
    }

    public int getAll_sleep_time() {
        return all_sleep_time;
    }

    public void setAll_sleep_time(int all_sleep_time) {
        this.all_sleep_time = all_sleep_time;
    }

    public String getSleep_down() {
        return sleep_down;
    }

    public void setSleep_down(String sleep_down) {
        this.sleep_down = sleep_down;
    }

    public String getSleep_up() {
        return sleep_up;
    }

    public void setSleep_up(String sleep_up) {
        this.sleep_up = sleep_up;
    }

    public int getWake_count() {
        return wake_count;
    }

    public void setWake_count(int wake_count) {
        this.wake_count = wake_count;
    }

    public int getSleep_qulity() {
        return sleep_qulity;
    }

    public void setSleep_qulity(int sleep_qulity) {
        this.sleep_qulity = sleep_qulity;
    }

    public int getSleep_tag() {
        return sleep_tag;
    }

    public void setSleep_tag(int sleep_tag) {
        this.sleep_tag = sleep_tag;
    }

    public int getGet_up_score() {
        return get_up_score;
    }

    public void setGet_up_score(int get_up_score) {
        this.get_up_score = get_up_score;
    }

    public int getDeep_score() {
        return deep_score;
    }

    public void setDeep_score(int deep_score) {
        this.deep_score = deep_score;
    }

    public int getSleep_efficiency_score() {
        return sleep_efficiency_score;
    }

    public void setSleep_efficiency_score(int sleep_efficiency_score) {
        this.sleep_efficiency_score = sleep_efficiency_score;
    }

    public int getFall_asleep_score() {
        return fall_asleep_score;
    }

    public void setFall_asleep_score(int fall_asleep_score) {
        this.fall_asleep_score = fall_asleep_score;
    }

    public int getSleep_time_score() {
        return sleep_time_score;
    }

    public void setSleep_time_score(int sleep_time_score) {
        this.sleep_time_score = sleep_time_score;
    }

    public int getFirst_deep_duration() {
        return first_deep_duration;
    }

    public void setFirst_deep_duration(int first_deep_duration) {
        this.first_deep_duration = first_deep_duration;
    }

    public int getGet_up_duration() {
        return get_up_duration;
    }

    public void setGet_up_duration(int get_up_duration) {
        this.get_up_duration = get_up_duration;
    }

    public int getGet_up_to_deep_ave() {
        return get_up_to_deep_ave;
    }

    public void setGet_up_to_deep_ave(int get_up_to_deep_ave) {
        this.get_up_to_deep_ave = get_up_to_deep_ave;
    }

    public int getAccurate_type() {
        return accurate_type;
    }

    public void setAccurate_type(int accurate_type) {
        this.accurate_type = accurate_type;
    }

    public String getInsomnia_tag() {
        return insomnia_tag;
    }

    public void setInsomnia_tag(String insomnia_tag) {
        this.insomnia_tag = insomnia_tag;
    }

    public int getInsomnia_score() {
        return insomnia_score;
    }

    public void setInsomnia_score(int insomnia_score) {
        this.insomnia_score = insomnia_score;
    }

    public int getInsomnia_times() {
        return insomnia_times;
    }

    public void setInsomnia_times(int insomnia_times) {
        this.insomnia_times = insomnia_times;
    }

    public int getInsomnia_length() {
        return insomnia_length;
    }

    public void setInsomnia_length(int insomnia_length) {
        this.insomnia_length = insomnia_length;
    }

    public String getStart_insomnia_time() {
        return start_insomnia_time;
    }

    public void setStart_insomnia_time(String start_insomnia_time) {
        this.start_insomnia_time = start_insomnia_time;
    }

    public String getStop_insomnia_time() {
        return stop_insomnia_time;
    }

    public void setStop_insomnia_time(String stop_insomnia_time) {
        this.stop_insomnia_time = stop_insomnia_time;
    }

    public int getInsomnia_duration() {
        return insomnia_duration;
    }

    public void setInsomnia_duration(int insomnia_duration) {
        this.insomnia_duration = insomnia_duration;
    }

    public int getOne_point_duration() {
        return one_point_duration;
    }

    public void setOne_point_duration(int one_point_duration) {
        this.one_point_duration = one_point_duration;
    }

    public String getSleep_line() {
        return sleep_line;
    }

    public void setSleep_line(String sleep_line) {
        this.sleep_line = sleep_line;
    }

    public String getIs_effective() {
        return is_effective;
    }

    public void setIs_effective(String is_effective) {
        this.is_effective = is_effective;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    public String getInsert_by() {
        return insert_by;
    }

    public void setInsert_by(String insert_by) {
        this.insert_by = insert_by;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_by() {
        return update_by;
    }

    public void setUpdate_by(String update_by) {
        this.update_by = update_by;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Splits minutes into hours and the remainder and labels each part. For example 135 gives hour
     * 2 and minutes 135 - 120 = 15, so "2时15分". The hour part is always emitted, so 45 gives
     * "0时45分". Negative input keeps the sign, because integer division truncates toward zero.
     */
    private String getTime(int sleepTime) {
        StringBuilder timeBuilder = new StringBuilder();
        int hour = sleepTime / 60;
        int minutes = sleepTime - hour * 60;
        String hourStr = String.valueOf(hour);
        String minuteStr = String.valueOf(minutes);
        if (hourStr.length() >= 1) {
            timeBuilder.append(hourStr).append("时");
        }
        timeBuilder.append(minuteStr).append("分");
        return timeBuilder.toString();
    }

    /**
     * Treats a record whose sleep_down hour falls in [10, 20) as a daytime nap.
     * getAll_sleep_time_result and getAll_sleep_time_suggest use this to choose between nap and
     * night thresholds.
     */
    public boolean isNoonBreak() {
        String slideDown = getSleep_down();
        boolean isNoonBreak = false;

        try {
            Date sleepUpdate = timeFormat.parse(slideDown);
            int sleepUpHour = sleepUpdate.getHours();
            // For example, "2023-05-01 13:30:00" gives hour 13 and counts as a nap. An hour of 20
            // or 9 does not.
            isNoonBreak = sleepUpHour >= 10 && sleepUpHour < 20;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isNoonBreak;
    }

    /**
     * Converts minutes to hours rounded to one decimal place. For example 95 / 60 = 1.5833 is
     * formatted as "1.6" and parsed back to 1.6f.
     */
    public Float getTimeByHour(int time) {
        Float minuteF = time / 60f;
        // Locale.ROOT forces '.' as the decimal mark. A locale that formats with ',' would produce
        // text that Float.parseFloat rejects.
        return Float.parseFloat(String.format(Locale.ROOT, "%.1f", minuteF));
    }

    //总睡眠时长
    public String getAll_sleep_time_str() {
        return getTime(getAll_sleep_time());
    }

    /**
     * Chooses its band by isNoonBreak. A nap is normal from 30 to 60 minutes inclusive. A night is
     * normal from 420 to 540 minutes inclusive, that is 7 to 9 hours. For example, a night of 400
     * minutes is "偏低" and one of 600 is "偏高".
     */
    public String getAll_sleep_time_result() {
        int allSleepTime = getAll_sleep_time();
        boolean isNoonBreak = isNoonBreak();
        String all_sleep_time_result = null;
        if (isNoonBreak) {
            if (allSleepTime < 30) {
                all_sleep_time_result = "偏低";
            } else if (allSleepTime > 60) {
                all_sleep_time_result = "偏高";
            } else {
                all_sleep_time_result = "正常";
            }
        } else {
            if (allSleepTime < 420) {
                all_sleep_time_result = "偏低";
            } else if (allSleepTime > 540) {
                all_sleep_time_result = "偏高";
            } else {
                all_sleep_time_result = "正常";
            }
        }
        return all_sleep_time_result;
    }

    /**
     * A nap always gets the same text whatever its length. A night uses the same 420 and 540
     * bounds as getAll_sleep_time_result, so the advice always agrees with that label.
     */
    public String getAll_sleep_time_suggest() {
        int allSleepTime = getAll_sleep_time();
        boolean isNoonBreak = isNoonBreak();
        String all_sleep_time_suggest = null;
        if (isNoonBreak) {
            all_sleep_time_suggest = "适当的零星睡眠能快速有效缓解疲劳，但过短没有效果，过长则容易头晕、精力不集中，甚至导致失眠。";
        } else {
            if (allSleepTime < 420) {
                all_sleep_time_suggest = "睡眠时间较短。睡眠时间不是睡眠质量的唯一标准，以睡醒后精神状态是否良好为主。睡眠不足时，容易疲劳、嗜睡、精力不集中，需注意，睡眠补偿能缓解疲劳，对于持续睡眠不足对身体造成的伤害是无法补偿的，时间一长容易引起睡眠障碍。";
            } else if (allSleepTime > 540) {
                all_sleep_time_suggest = "睡眠时间较长。睡眠时间不是睡眠质量的唯一标准，以睡醒后精神状态是否良好为主。需注意，延长睡眠不一定能弥补睡眠不足，反而长时间懒床不利于得到高质量的睡眠。";
            } else {
                all_sleep_time_suggest = "睡眠不足时，容易疲劳、嗜睡、精力不集中，而长时间懒床不利于得到高质量的睡眠，睡眠时间不是睡眠质量的唯一标准，因人而异，应以睡醒后精神状态是否良好为主。";
            }
        }
        return all_sleep_time_suggest;
    }

    //失眠时长
    public String getInsomnia_duration_str() {
        return getTime(getInsomnia_duration());
    }

    public String getInsomnia_duration_suggest() {
        return "失眠是指患者对睡眠时间和质量不满足并影响日间社会功能的一种主观体验，常见病症是入睡困难、睡眠质量下降和睡眠时间减少，记忆力、注意力下降等。";
    }

    /**
     * Rounds the share of total sleep to the nearest percent, e.g. 25 of 450 minutes is 5.56,
     * which becomes 6. The division is in float, so a zero all_sleep_time does not throw: zero
     * over zero is NaN and rounds to 0, and a positive value over zero is infinite and rounds to
     * Integer.MAX_VALUE. The same holds for every minute-ratio percent getter below.
     */
    public int getInsomnia_duration_percent() {
        return Math.round(getInsomnia_duration() * 100f / getAll_sleep_time());
    }

    //失眠时长
    public String getInsomnia_duration_result() {
        int insomniaDuration = getInsomnia_duration();
        String insomnia_duration_result = null;
        // Any positive insomnia minute counts as high. Zero, and also negative values, count as
        // normal. getSleepQualitySuggest uses the same "> 0" test to pick its detailed branch.
        if (insomniaDuration > 0) {
            insomnia_duration_result = "偏高";
        } else {
            insomnia_duration_result = "正常";
        }
        return insomnia_duration_result;
    }

    public String getWake_duration_str() {
        return getTime(getWake_time_duration());
    }

    /**
     * Prefers wake_rate when it is positive. Otherwise it uses get_up_duration over
     * all_sleep_time, rounded.
     */
    public int getWake_duration_percent() {
        return wake_rate.compareTo(BigDecimal.ZERO) > 0 ? wake_rate.multiply(new BigDecimal(100)).intValue() :
                Math.round(getWake_time_duration() * 100f / getAll_sleep_time());
    }

    public String getWake_duration_result() {
        // Only values below 2 percent are normal. For example, 9 wake minutes out of 450 round to
        // 2, which is already "偏高".
        boolean isWake = getWake_duration_percent() < 2;
        String wake_duration = null;
        if (isWake) {
            wake_duration = "正常";
        } else {
            wake_duration = "偏高";
        }
        return wake_duration;
    }

    /**
     * Uses the same "below 2 percent" test as getWake_duration_result, and chooses between two
     * fixed texts by that boolean.
     */
    public String getWake_duration_suggest() {
        boolean isWake = getWake_duration_percent() < 2;
        String wake_time_suggest = null;
        if (isWake) {
            wake_time_suggest = "睡眠中苏醒过多或苏醒过长，导致睡眠质量下降，经常睡眠中断是失眠的常见症状。";
        } else {
            wake_time_suggest = "苏醒较多。苏醒包括短暂的微觉醒和时间较长的觉醒，即睡眠保持困难，频繁苏醒会导致深睡比例明显下降，建议临睡前不要引用太多水，平时注意培养规律的生活作息，保持卧室环境舒适，温度适宜，适量运动有助于维持睡眠。";
        }
        return wake_time_suggest;
    }

    public String getEye_move_duration_str() {
        return getTime(getEye_move_time_duration());
    }

    /**
     * Prefers eye_move_rate when it is positive. Otherwise it uses other_duration over
     * all_sleep_time, rounded.
     */
    public int getEye_move_duration_percent() {
        return eye_move_rate.compareTo(BigDecimal.ZERO) > 0 ? eye_move_rate.multiply(new BigDecimal(100)).intValue() :
                Math.round(getEye_move_time_duration() * 100f / getAll_sleep_time());
    }

    /**
     * Normal spans 10 to 30 percent inclusive. For example, 9 is "偏低" and 31 is "偏高".
     */
    public String getEye_move_duration_result() {
        int eyeMoveDuration = getEye_move_duration_percent();
        String eye_move_duration_result = null;
        if (eyeMoveDuration < 10) {
            eye_move_duration_result = "偏低";
        } else if (eyeMoveDuration > 30) {
            eye_move_duration_result = "偏高";
        } else {
            eye_move_duration_result = "正常";
        }
        return eye_move_duration_result;
    }

    public String getEye_move_duration_suggest() {
        String eye_move_duration_result = getEye_move_duration_result();
        String eye_move_duration_suggest = null;
        if ("偏低".equals(eye_move_duration_result)) {
            eye_move_duration_suggest = "快速眼动期内，人在睡眠中眼球在眼皮下快速的来回移动，该阶段的大部分人群都在做梦，过短会易疲劳、烦躁，但身体会自动延长之后几次睡眠的快速眼动期来缓解，过长表现为多梦。";
        } else if ("偏高".equals(eye_move_duration_result)) {

        }
        eye_move_duration_suggest = "快速眼动期内，人在睡眠中眼球在眼皮下快速的来回移动，该阶段的大部分人群都在做梦，过短会易疲劳、烦躁，但身体会自动延长之后几次睡眠的快速眼动期来缓解，过长表现为多梦。";
        return eye_move_duration_suggest;
    }

    //起床时长
    public String getGet_up_duration_str() {
        return getTime(getGet_up_duration());
    }

    /**
     * Uses only the minute ratio, with Math.round, whereas the rate-backed percent getters
     * truncate. A caller mixing the two kinds of percentage may see totals that differ by one.
     */
    public int getGet_up_duration_percent() {
        return Math.round(getGet_up_duration() * 100f / getAll_sleep_time());
    }

    public String getOther_duration_str() {
        return getTime(getOther_duration());
    }

    /**
     * Same rounding as getGet_up_duration_percent, over other_duration. It gives the same number
     * as the eye-move fallback when eye_move_rate is not positive.
     */
    public int getOther_duration_percent() {
        return Math.round(getOther_duration() * 100f / getAll_sleep_time());
    }

    //浅睡时长
    public String getLow_sleep_time_str() {
        return getTime(getLow_sleep_time());
    }

    /**
     * Prefers low_sleep_rate when it is positive. Otherwise it uses low_sleep_time over
     * all_sleep_time, rounded.
     */
    public int getLow_sleep_time_percent() {
        return low_sleep_rate.compareTo(BigDecimal.ZERO) > 0 ? low_sleep_rate.multiply(new BigDecimal(100)).intValue() :
                Math.round(getLow_sleep_time() * 100f / getAll_sleep_time());
    }

    /**
     * Below 60 percent is normal. 60 and above is "偏高". There is no low band.
     */
    public String getLow_sleep_time_result() {
        int lowSleepPercent = getLow_sleep_time_percent();
        String low_sleep_result = null;
        if (lowSleepPercent < 60) {
            low_sleep_result = "正常";
        } else {
            low_sleep_result = "偏高";
        }
        return low_sleep_result;
    }

    public String getLow_sleep_time_suggest() {
        String lowSleepTimeResult = getLow_sleep_time_result();
        String low_sleep_suggest = null;
        if ("正常".equals(lowSleepTimeResult)) {

        }
        low_sleep_suggest = "浅睡是相对深睡的非快速眼动期睡眠，介于深睡和苏醒之间，占比过高会引起睡眠质量下降。";
        return low_sleep_suggest;
    }

    //深睡时长
    public String getDeep_sleep_time_str() {
        return getTime(getDeep_sleep_time());
    }

    //深睡百分比
    public int getDeep_sleep_time_percent() {
        return deep_sleep_rate.compareTo(BigDecimal.ZERO) > 0 ? deep_sleep_rate.multiply(new BigDecimal(100)).intValue() :
                Math.round(getDeep_sleep_time() * 100f / getAll_sleep_time());
    }

    /**
     * Only a share strictly above 20 percent is normal. For example, 90 deep minutes out of 450 is
     * exactly 20, so the result is "偏低".
     */
    public String getDeep_sleep_time_result() {
        int deepSleepPercent = getDeep_sleep_time_percent();
        String deep_sleep_time_result = null;
        if (deepSleepPercent > 20) {
            deep_sleep_time_result = "正常";
        } else {
            deep_sleep_time_result = "偏低";
        }
        return deep_sleep_time_result;
    }

    /**
     * Picks the text by comparing the result label with "正常", so the deep-sleep threshold stays in
     * getDeep_sleep_time_result alone.
     */
    public String getDeep_sleep_time_suggest() {
        String deepSleepTimeResult = getDeep_sleep_time_result();
        String deep_sleep_time_suggest = null;
        if ("正常".equals(deepSleepTimeResult)) {
            deep_sleep_time_suggest = "深睡是缓解疲劳、恢复精力的关键阶段，深睡时间越长，睡眠质量越好。";
        } else {
            deep_sleep_time_suggest = "深睡比例较低。深睡是缓解疲劳、恢复精力的关键阶段，深睡时间越长，睡眠质量越好.建议您培养良好的睡眠习惯，睡前避免强度高的脑力活动或做易使情绪激动的事情，可以尝试睡前深呼吸或适量运动放松自己，睡前不宜进食，如不可避免，建议少量清淡。";
        }
        return deep_sleep_time_suggest;
    }

    /**
     * Judges first_deep_duration in minutes: below 30 is normal, 30 or more is "偏高".
     */
    public String getSleepFallEfficiencyResult() {
        int firstDeepDuration = getFirst_deep_duration();
        String firstDeepDurationResult = null;
        if (firstDeepDuration < 30) {
            firstDeepDurationResult = "正常";
        } else {
            firstDeepDurationResult = "偏高";
        }
        return firstDeepDurationResult;
    }

    /**
     * Picks one of two fixed texts by comparing getSleepFallEfficiencyResult with "正常".
     */
    public String getSleepFallEfficiencySuggest() {
        String firstDeepDurationResult = getSleepFallEfficiencyResult();
        String firstDeepDurationSuggest = null;
        if ("正常".equals(firstDeepDurationResult)) {
            firstDeepDurationSuggest = "入睡效率指睡眠潜伏期，即从准备入睡到进入睡眠的时间，过长不利于进入深睡。";
        } else {
            firstDeepDurationSuggest = "入睡困难。即睡眠潜伏期较长，建议午后不要饮用咖啡、浓茶等，可以采取听舒缓的音乐、热水泡脚和按摩等方式缓解压力，放松身体。";
        }
        return firstDeepDurationSuggest;
    }

    /**
     * Flags a sleep_down hour of 0 through 5 as late. Any other hour, and any text that fails to
     * parse, counts as normal. The flagged value is a full sentence rather than the short "偏高"
     * label, but callers only compare against "正常", so the check still works.
     */
    public String getFallSleepTimeResult() {
        String sleep_down = getSleep_down();
        String sleepFallTimeResult = null;
        try {
            Date sleepDownDate = timeFormat.parse(sleep_down);
            int hours = sleepDownDate.getHours();
            if (hours >= 0 && hours < 6) {
                sleepFallTimeResult = "入睡时间较晚。";
            } else {
                sleepFallTimeResult = "正常";
            }

        } catch (ParseException e) {
            e.printStackTrace();
            sleepFallTimeResult = "正常";
        }
        return sleepFallTimeResult;
    }

    /**
     * The late branch is taken for any value that is not "正常", so it also covers any new label
     * getFallSleepTimeResult might return.
     */
    public String getFallSleepTimeSuggest() {
        String fallSleepTimeResult = getFallSleepTimeResult();
        String fallSleepTimeSuggest = null;
        if ("正常".equals(fallSleepTimeResult)) {
            fallSleepTimeSuggest = "夜间10点至早晨6点是黄金睡眠时间，合理安排睡眠时间才能长期保持充沛的精力。";
        } else {
            fallSleepTimeSuggest = "入睡时间较晚。建议在保证充足的睡眠时间的同时，也注意保持规律的作息时间，夜间10点至早晨6点是黄金睡眠时间，合理安排睡眠时间才能长期保持充沛的精力。";
        }
        return fallSleepTimeSuggest;
    }

    /**
     * Reads get_up_duration through getWake_time_duration: fewer than 5 minutes is normal, 5 or
     * more is "偏高".
     */
    public String getSleepEfficiencyResult() {
        int wakeDuration = getWake_time_duration();
        String sleepEfficiencyResult = null;
        if (wakeDuration < 5) {
            sleepEfficiencyResult = "正常";
        } else {
            sleepEfficiencyResult = "偏高";
        }
        return sleepEfficiencyResult;
    }

    public String getSleepEfficiencySuggest() {
        String sleepEfficiencyResult = getSleepEfficiencyResult();
        String sleepEfficiencySuggest = null;
        if ("正常".equals(sleepEfficiencyResult)) {
            sleepEfficiencySuggest = "睡眠效率指睡眠中断后再次进入睡眠的时间，过长会减少深睡的时长，导致睡眠质量下降。";
        } else {
            sleepEfficiencySuggest = "苏醒后再次入睡困难。即睡眠效率较低。有别于睡眠潜伏期，其原因通常较复杂，建议避免精神压力带来的恶性循环，不要过度放大睡眠不足的后果，醒来后不要过度焦虑，保持放松，可以尝试改善睡眠环境，如保持通风、及时更换床品等，坚持规律的生活作息。";
        }
        return sleepEfficiencySuggest;
    }

    /**
     * Zero or one wake-up is normal. Two or more is "偏高".
     */
    public String getSleepReviveCountResult() {
        int wake_count = getWake_count();
        String wakeCountResult = null;
        if (wake_count < 2) {
            wakeCountResult = "正常";
        } else {
            wakeCountResult = "偏高";
        }
        return wakeCountResult;
    }

    public String getSleepReviveCountSuggest() {
        String wakeCountResult = getSleepReviveCountResult();
        String wakeCountSuggest = null;
        if ("正常".equals(wakeCountResult)) {
            wakeCountSuggest = "睡眠中苏醒过多或苏醒过长，导致睡眠质量下降，经常睡眠中断是失眠的常见症状。";
        } else {
            wakeCountSuggest = "苏醒较多。苏醒包括短暂的微觉醒和时间较长的觉醒，即睡眠保持困难，频繁苏醒会导致深睡比例明显下降，建议临睡前不要引用太多水，平时注意培养规律的生活作息，保持卧室环境舒适，温度适宜，适量运动有助于维持睡眠";
        }
        return wakeCountSuggest;
    }

    /**
     * An unknown quality value gives an empty label, so the result is the prefix alone.
     */
    public String getSleepQualityResultDesc() {
        String sleepQualityResult = getSleepQualityResult();
        return "您的睡眠质量" + sleepQualityResult;
    }

    /**
     * Maps quality 0 to 4 to a label. Any other value, including negatives, leaves the empty
     * string in place.
     */
    public String getSleepQualityResult() {
        int sleepQuality = getSleep_qulity();
        String sleepQualityResult = "";
        switch (sleepQuality) {
            case 0:
                sleepQualityResult = "极差";
                break;
            case 1:
                sleepQualityResult = "较差";
                break;
            case 2:
                sleepQualityResult = "一般";
                break;
            case 3:
                sleepQualityResult = "良好";
                break;
            case 4:
                sleepQualityResult = "完美";
                break;
        }
        return sleepQualityResult;
    }

    /**
     * Builds the overall advice from the other result/suggest pairs. When insomnia_duration is
     * positive, it opens with a severity sentence chosen by quality and appends every non-normal
     * section. Otherwise it returns only the first non-normal section. If both paths leave the
     * text empty, it falls back to a fixed encouragement.
     */
    public String getSleepQualitySuggest() {
        int sleepQuality = getSleep_qulity();
        String sleepQualitySuggest = "";
        if (getInsomnia_duration() > 0) {
            // Quality 0 and 1 share the strongest sentence and 3 and 4 share the mildest. A value
            // outside 0 to 4 adds no opening sentence, so the text may start with the separator of
            // the first appended section.
            switch (sleepQuality) {
                case 0:
                case 1:
                    sleepQualitySuggest += "您有严重的失眠症状。";
                    break;
                case 2:
                    sleepQualitySuggest += "您有明显的失眠症状。";
                    break;
                case 3:
                case 4:
                    sleepQualitySuggest += "您有轻微的失眠症状。";
                    break;
            }
            // Sections are checked in a fixed order: deep sleep, sleep-onset efficiency, wake
            // count, re-sleep efficiency, sleep-onset time and total time. Each one that fails is
            // appended after a blank line, so two flagged sections give heading, blank line, text,
            // blank line, text.
            if (!"正常".equals(getDeep_sleep_time_result())) {
                sleepQualitySuggest += "\n";
                sleepQualitySuggest += "\n";
                sleepQualitySuggest += getDeep_sleep_time_suggest();
            }
            if (!"正常".equals(getSleepFallEfficiencyResult())) {
                sleepQualitySuggest += "\n";
                sleepQualitySuggest += "\n";
                sleepQualitySuggest += getSleepFallEfficiencySuggest();
            }
            if (!"正常".equals(getSleepReviveCountResult())) {
                sleepQualitySuggest += "\n";
                sleepQualitySuggest += "\n";
                sleepQualitySuggest += getSleepReviveCountSuggest();
            }
            if (!"正常".equals(getSleepEfficiencyResult())) {
                sleepQualitySuggest += "\n";
                sleepQualitySuggest += "\n";
                sleepQualitySuggest += getSleepEfficiencySuggest();
            }
            if (!"正常".equals(getFallSleepTimeResult())) {
                sleepQualitySuggest += "\n";
                sleepQualitySuggest += "\n";
                sleepQualitySuggest += getFallSleepTimeSuggest();
            }
            if (!"正常".equals(getAll_sleep_time_result())) {
                sleepQualitySuggest += "\n";
                sleepQualitySuggest += "\n";
                sleepQualitySuggest += getAll_sleep_time_suggest();
            }
        } else {
            if (!"正常".equals(getDeep_sleep_time_result())) {
                sleepQualitySuggest = getDeep_sleep_time_suggest();
            } else if (!"正常".equals(getSleepFallEfficiencyResult())) {
                sleepQualitySuggest = getSleepFallEfficiencySuggest();
            } else if (!"正常".equals(getSleepReviveCountResult())) {
                sleepQualitySuggest = getSleepReviveCountSuggest();
            } else if (!"正常".equals(getSleepEfficiencyResult())) {
                sleepQualitySuggest = getSleepEfficiencySuggest();
            } else if (!"正常".equals(getFallSleepTimeResult())) {
                sleepQualitySuggest = getFallSleepTimeSuggest();
            } else if (!"正常".equals(getAll_sleep_time_result())) {
                sleepQualitySuggest = getAll_sleep_time_suggest();
            }
        }
        // Reached with empty text when no check fails and there is no insomnia. It is also reached
        // when there is insomnia, quality is outside 0 to 4 and no check fails. In both cases the
        // fixed message replaces the empty string.
        if (TextUtils.isEmpty(sleepQualitySuggest)) {
            return "长期拥有高质量的睡眠，有益身心健康，请继续保持或改善。";
        } else {
            return sleepQualitySuggest;
        }
    }

    /**
     * Zero marks that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the wire layout that the Parcel constructor and readFromParcel
     * both depend on. Reordering any line means reordering both readers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(record_id);
        dest.writeString(mac_id);
        dest.writeString(user_id);
        dest.writeString(measure_date);
        dest.writeInt(deep_sleep_time);
        dest.writeInt(low_sleep_time);
        dest.writeInt(other_duration);
        dest.writeInt(all_sleep_time);
        dest.writeString(sleep_down);
        dest.writeString(sleep_up);
        dest.writeInt(wake_count);
        dest.writeInt(sleep_qulity);
        dest.writeInt(sleep_tag);
        dest.writeInt(get_up_score);
        dest.writeInt(deep_score);
        dest.writeInt(sleep_efficiency_score);
        dest.writeInt(fall_asleep_score);
        dest.writeInt(sleep_time_score);
        dest.writeInt(first_deep_duration);
        dest.writeInt(get_up_duration);
        dest.writeInt(get_up_to_deep_ave);
        dest.writeInt(accurate_type);
        dest.writeString(insomnia_tag);
        dest.writeInt(insomnia_score);
        dest.writeInt(insomnia_times);
        dest.writeInt(insomnia_length);
        dest.writeString(start_insomnia_time);
        dest.writeString(stop_insomnia_time);
        dest.writeInt(insomnia_duration);
        dest.writeInt(one_point_duration);
        dest.writeString(sleep_line);
        dest.writeString(is_effective);
        dest.writeString(insert_time);
        dest.writeString(insert_by);
        dest.writeString(update_time);
        dest.writeString(update_by);
        dest.writeString(date);
        dest.writeInt(next);
        dest.writeInt(later);
        // The rates and the format are written as Serializable objects rather than primitives. The
        // reader casts them back, so each value must stay of the declared type.
        dest.writeSerializable(wake_rate);
        dest.writeSerializable(eye_move_rate);
        dest.writeSerializable(deep_sleep_rate);
        dest.writeSerializable(low_sleep_rate);
        dest.writeSerializable(timeFormat);
    }

    /**
     * Refills an existing instance from a parcel in the same order as the constructor. It
     * overwrites every field, including timeFormat, so nothing set earlier on this object is kept.
     */
    public void readFromParcel(Parcel in) {
        record_id = in.readInt();
        mac_id = in.readString();
        user_id = in.readString();
        measure_date = in.readString();
        deep_sleep_time = in.readInt();
        low_sleep_time = in.readInt();
        other_duration = in.readInt();
        all_sleep_time = in.readInt();
        sleep_down = in.readString();
        sleep_up = in.readString();
        wake_count = in.readInt();
        sleep_qulity = in.readInt();
        sleep_tag = in.readInt();
        get_up_score = in.readInt();
        deep_score = in.readInt();
        sleep_efficiency_score = in.readInt();
        fall_asleep_score = in.readInt();
        sleep_time_score = in.readInt();
        first_deep_duration = in.readInt();
        get_up_duration = in.readInt();
        get_up_to_deep_ave = in.readInt();
        accurate_type = in.readInt();
        insomnia_tag = in.readString();
        insomnia_score = in.readInt();
        insomnia_times = in.readInt();
        insomnia_length = in.readInt();
        start_insomnia_time = in.readString();
        stop_insomnia_time = in.readString();
        insomnia_duration = in.readInt();
        one_point_duration = in.readInt();
        sleep_line = in.readString();
        is_effective = in.readString();
        insert_time = in.readString();
        insert_by = in.readString();
        update_time = in.readString();
        update_by = in.readString();
        date = in.readString();
        next = in.readInt();
        later = in.readInt();
        wake_rate = (BigDecimal) in.readSerializable();
        eye_move_rate = (BigDecimal) in.readSerializable();
        deep_sleep_rate = (BigDecimal) in.readSerializable();
        low_sleep_rate = (BigDecimal) in.readSerializable();
        timeFormat = (SimpleDateFormat) in.readSerializable();
    }

    /**
     * Android uses this to rebuild instances. createFromParcel delegates to the protected Parcel
     * constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<WatchSleepInfo> CREATOR = new Creator<WatchSleepInfo>() {

        @Override
        public WatchSleepInfo createFromParcel(Parcel source) {
            return new WatchSleepInfo(source);
        }

        @Override
        public WatchSleepInfo[] newArray(int size) {
            return new WatchSleepInfo[size];
        }
    };
}
