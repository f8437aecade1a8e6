/*
 * Records user actions as behavior log entries. logEvent stamps an event id with the current user
 * id and a stored device id, then hands the record to a BehaviorLogger. logFragmentView turns a
 * fragment's simple class name into an event id through BehaviorFragmentEnum before calling
 * logEvent.
 */
package com.cybevex.app.util;

import com.cybevex.db.greendao.facade.BehaviorLogger;
import com.cybevex.db.greendao.model.BehaviorLog;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.ui.fragment.DefectBaseInfoFragment;
import com.cybevex.p.ui.fragment.DefectEnterFragment;
import com.cybevex.p.ui.fragment.DefectFixHistoryFragment;
import com.cybevex.p.ui.fragment.DefectLibraryFragment;
import com.cybevex.p.ui.fragment.EquipmentFragment;
import com.cybevex.p.ui.fragment.FacilitiesFragment;
import com.cybevex.p.ui.fragment.MainFragemnt;
import com.cybevex.p.ui.fragment.MyCenterFragment;

/**
 * 用于统计用户在客户端的行为操作
 */

public class BehaviorAgent {

    public static boolean enabled = true;

    public static void logEvent(int eventId) {
        BehaviorLog behaviorLog = new BehaviorLog();
        // -1 stands for "no user" and is kept when UserInfo.getInstance returns null.
        long userId = -1;
        if(UserInfo.getInstance(App.getInstance()) != null){
            userId = UserInfo.getInstance(App.getInstance()).getUserId();
        }
        behaviorLog.setUserId(userId);//userId
        // The device id is read from the "imei" preference. When that key is absent, the user id
        // as text is used instead, so with no user the value is "-1".
        String deviceId = PrefsUtil.getString(App.getInstance(),"imei",""+userId);
        behaviorLog.setDeviceId(deviceId);//设备Id
        behaviorLog.setEventId(eventId);//事件Id
        // A new BehaviorLogger is built on the application context for every event.
        new BehaviorLogger(App.getInstance().getApplicationContext()).log(behaviorLog);

    }

    /**
     *传入fragment的类的名称 用来捕捉 Fragment 请根据自己的业务需求添加Fragment枚举
     *
     * @param simpleName Fragment的类的名称
     */
    public static void logFragmentView(String simpleName) {
        LogUtil.debug("simpleName = " + simpleName);
        // Names not listed in the enum map to event id 0, and that 0 is still logged as an event.
        logEvent(BehaviorFragmentEnum.getEventId(simpleName));
    }

    //用来记录fragment的枚举
    public enum BehaviorFragmentEnum {
        B_MAIN_FRAGMENT_ID(20000001, MainFragemnt.class.getSimpleName()),
        B_QXK_FRAGMENT_ID(40000000, DefectLibraryFragment.class.getSimpleName()),
        B_MY_FRAGMENT_ID(30000000,MyCenterFragment.class.getSimpleName()),

        B_QXSB_EQUIPMENT_FRAGMENT_ID(90000001,EquipmentFragment.class.getSimpleName()),
        B_QXSB_FACILITY_FRAGMENT_ID(90000002,FacilitiesFragment.class.getSimpleName()),
        B_QXSB_DEFECT_SUBMIT_FRAGMENT_ID(90000003,DefectEnterFragment.class.getSimpleName()),
        B_QXSB_BASE_INFO_FRAGMENT_ID(90000004,DefectBaseInfoFragment.class.getSimpleName()),
        B_QXSB_FIX_HISTORY_FRAGMENT_ID(90000005,DefectFixHistoryFragment.class.getSimpleName()),
        ;

        private int eventId;
        private String simpleName;

        BehaviorFragmentEnum(int eventId, String simpleName) {
            this.eventId = eventId;
            this.simpleName = simpleName;
        }

        /**
         * Scans the constants in declaration order and returns the first whose simple name
         * matches, or 0 when none does. simpleName must not be null, because equals is called on
         * it.
         */
        public static int getEventId(String simpleName) {
            for (BehaviorFragmentEnum behaviorFragmentEnum : BehaviorFragmentEnum.values()) {
                if (simpleName.equals(behaviorFragmentEnum.getSimpleName())) {
                    return behaviorFragmentEnum.getEventId();
                }
            }
            return 0;
        }

        public int getEventId() {
            return eventId;
        }

        public String getSimpleName() {
            return simpleName;
        }
    }
}
