/*
 * Holds lookup tables that tie small integer codes to screens, icons and labels. NearestType maps
 * a work-item type id to an icon, a label and the detail activity to open. ClassEnum and
 * MenuClassEnum map a list or menu position to an activity class. DefectStatusEnum maps a defect
 * status code to a status icon and label. Each static lookup scans values() in order and falls
 * back to a fixed result when no constant matches, so callers must handle 0, null or that default.
 */
package com.cybevex.app.util;

import com.cybevex.p.R;
import com.cybevex.p.ui.a.CalcMenuActivity;
import com.cybevex.p.ui.a.DefectActivity;
import com.cybevex.p.ui.a.DefectDetailAct;
import com.cybevex.p.ui.a.DefectLibraryDetailActivity;
import com.cybevex.p.ui.a.DefectSubmitActivity;
import com.cybevex.p.ui.a.GriddingActivity;
import com.cybevex.p.ui.a.InspectionAct;
import com.cybevex.p.ui.a.InspectionActivity;
import com.cybevex.p.ui.a.LatelySubmitActivity;
import com.cybevex.p.ui.a.LocalFinshWorkOrdersActivity;
import com.cybevex.p.ui.a.PlanActivity;
import com.cybevex.p.ui.a.PlanDetailAct;
import com.cybevex.p.ui.a.RoutePlaningActivity;

public class EnumUtil {
    public enum NearestType {
        //1：执行中（开始-完成）的检查工单
        //2：执行中（开始-完成）的计划工单
        //3：待处理的缺陷工单
        //4:缺陷库
        STATUS_INSPECTION_WORK( 1, R.mipmap.sy_xj_small, "巡检工单",InspectionAct.class),
        /**
         * Constants are declared out of type-id order (1, 3, 2, 4). Lookups go by typeId, so only
         * the iteration order of values() follows this listing.
         */
        STATUS_DEFECT_WORK( 3, R.mipmap.sy_qx_small, "缺陷工单", DefectDetailAct.class),
        STATUS_PALN_WORK( 2, R.mipmap.sy_jh_small, "计划工单", PlanDetailAct.class),
        STATUS_DEFECT_LIBRARY( 4, R.mipmap.sy_qxk_small, "缺陷库",DefectLibraryDetailActivity.class);
        private int picResouseId;
        private int typeId;
        private String workName;
        private Class<?> targetClass;

        /**
         * The argument order is typeId then picture resource, which differs from the order the
         * fields are declared above.
         */
        NearestType(int typeId,int picResouseId, String workName,Class<?> targetClass) {
            this.typeId = typeId;
            this.picResouseId = picResouseId;
            this.workName = workName;
            this.targetClass = targetClass;
        }

        /**
         * Returns 0 when no constant has the type id, for example typeId 5.
         */
        public static int getPicResouseId(int typeId) {
            for (NearestType status : NearestType.values()) {
                if (typeId == status.typeId) {
                    return status.getPicResouseId();
                }
            }
            return 0;
        }

        /**
         * Returns null for an unknown type id, so a caller that starts the activity needs a null
         * check.
         */
        public static Class<?> getTargetClass(int typeId) {
            for (NearestType status : NearestType.values()) {
                if (typeId == status.getTypeId()) {
                    return status.getTargetClass();
                }
            }
            return null;
        }

        public Class<?> getTargetClass() {
            return targetClass;
        }

        public int getPicResouseId() {
            return picResouseId;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getWorkName() {
            return workName;
        }
    }
    public enum ClassEnum {
        /**
         * Only positions 0 to 2 are mapped; getClass returns null for any other position.
         */
        PLAN_ACTIVITY( 0, PlanActivity.class),
        INSPECTION_ACTIVITY( 1, InspectionActivity.class),
        DEFECT_ACTIVITY( 2, DefectActivity.class);
        private int position;
        private Class<?> targetClass;


        ClassEnum(int position, Class<?> targetClass) {
            this.position = position;
            this.targetClass = targetClass;
        }

        /**
         * This static getClass(int) is an overload and does not replace Object.getClass(), which
         * takes no arguments.
         */
        public static Class<?> getClass(int position) {
            for (ClassEnum status : ClassEnum.values()) {
                if (position == status.position) {
                    return status.getTargetClass();
                }
            }
            return null;
        }

        public int getPosition() {
            return position;
        }

        public Class<?> getTargetClass() {
            return targetClass;
        }
    }

    public enum MenuClassEnum {
        //0：地图界面
        //1：上报缺陷
        //2：今日缺陷
        //3：统计信息
        //4：APP使用帮助
        //5：最近提交
        LOCATION_ACT( 0, GriddingActivity.class),
        DEFECT_UPLOAD_ACT(1, DefectSubmitActivity.class),
        TODAY_DEFECT_ACT(2, RoutePlaningActivity.class),
        STATISTICAL_INFORMATION_ACT( 3, CalcMenuActivity.class),
        APP_GUIDE_ACT( 4, LocalFinshWorkOrdersActivity.class),
        COMMIT_LATELY_ACT( 5, LatelySubmitActivity.class);
        private int position;
        private Class<?> targetClass;

        MenuClassEnum(int position, Class<?> targetClass) {
            this.position = position;
            this.targetClass = targetClass;
        }

        public static Class<?> getClass(int position) {
            for (MenuClassEnum status : MenuClassEnum.values()) {
                if (position == status.position) {
                    return status.getTargetClass();
                }

            }
            return null;

        }

        public Class<?> getTargetClass() {
            return targetClass;
        }
    }

    //缺陷的状态
    public enum DefectStatusEnum {
        /**
         * The codes are -1 and 1 to 6. Code 0 has no constant, so it falls through to the defaults
         * in the lookups below.
         */
        STATUS_WAITING(-1, R.mipmap.qxk_waiting,"待确认"),
        STATUS_NO_REPAIR(1, R.mipmap.qxk_not_repair,"待处理"),
        STATUS_IS_DELAYING(2, R.mipmap.qxk_is_delaying,"延期申请中"),
        STATUS_WAIT_REPARE(3, R.mipmap.qxk_wait_repairing,"待修复"),
        STATUS_IS_REPAIR(4, R.mipmap.qxk_is_repairing,"修复中"),
        STATUS_TODO_CONFIRM(5, R.mipmap.qxk_todo_confirm,"待验收"),
        STATUS_IS_FINISHED(6, R.mipmap.qxk_is_finished,"已修复"),;
        private int code;
        private int resId;
        private String name;

        /**
         * The name field is separate from the enum's built-in name(), which still returns the
         * constant identifier, such as STATUS_WAITING.
         */
        DefectStatusEnum(int code, int resId,String name) {
            this.code = code;
            this.resId = resId;
            this.name = name;
        }

        /**
         * Unknown codes return the STATUS_NO_REPAIR label, for example code 0 gives "待处理".
         */
        public static String getName(int code){
            for (DefectStatusEnum defectStatusEnum : DefectStatusEnum.values()) {
                if (code == defectStatusEnum.getCode()) {
                    return defectStatusEnum.getName();
                }
            }
            return DefectStatusEnum.STATUS_NO_REPAIR.getName();
        }
        /**
         * Returns the icon resource for a status code. Unknown codes get the STATUS_WAITING icon,
         * so code 0 shows qxk_waiting while getName(0) gives the STATUS_NO_REPAIR label.
         */
        public static int getStatus(int status) {
            for (DefectStatusEnum defectStatusEnum : DefectStatusEnum.values()) {
                if (status == defectStatusEnum.getCode()) {
                    return defectStatusEnum.getResId();
                }
            }
            return DefectStatusEnum.STATUS_WAITING.getResId();
        }
        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getResId() {
            return resId;
        }
    }
}
