/*
 * Decides which guide rows to show for a phone type. buildGuideList combines rows generated from a
 * phone code and a set of instruction codes with fixed rows for certain installed packages and for
 * the detected device. Each generated row gets a five-digit code, made of the prefix 1, two phone
 * digits and two instruction digits, and a label built from the phone's display name.
 * detectPhoneCode maps the device's manufacturer or brand to a PhoneCode; the activity uses that
 * constant's ordinal as the spinner position. serializeInstructionSet supplies the default
 * instruction set as JSON.
 */
package cn.eltevia.running.logic.guide;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class MobileDataDetector {

    /**
     * One list row. GuideAdapter shows label. GuideItemClickListener reads code to choose the page
     * to open.
     */
    public static class GuideItem {

        public String code = "";

        public String label = "";

    }

    /**
     * Order matters. Each constant's ordinal is a spinner position in UserInstructionActivity and
     * is the inverse of phoneCodeFromIndex. formatPhoneCode turns the ordinal into the two phone
     * digits of a generated code.
     */
    public enum PhoneCode{
        origin,

        xiaomi,

        meizu,

        huawei,

        sumsung,

        coloros,

        funtouch,

        eui,

        h2os,

        other;
    }

    /**
     * formatInstructionCode turns each constant's ordinal plus one into the last two digits of a
     * generated code. The constant names are what Gson writes in serializeInstructionSet.
     */
    public enum InstructionCode{
        noAutoStart,

        noWhiteList,

        noBackGround,

        other,

        crash,

        notSupport,

        noGPS;
    }

    /**
     * Returns a new mutable list on each call, built in this order. First come the instruction
     * rows for the selected spinner position. Next come rows for packages found installed. Last is
     * the extra row, added when the device itself is detected as the PhoneCode with ordinal 1.
     * Only the first part depends on selected; the rest depends on the device.
     */
    public static List<GuideItem> buildGuideList(int selected, Set<InstructionCode> instructionCodes) {
        //1. create instruction item
        List<GuideItem> guideItems = createInstructionItems(getPhoneName(phoneCodeFromIndex(selected)), selected, instructionCodes);

        //2. add app customized item
        addAppSpecificItems(guideItems);

        //3. add xiaomi extra instruction
        addXiaomiExtra(guideItems);

        return guideItems;
    }

    /**
     * Its code is the one GuideItemClickListener matches to open a fixed page. The check uses the
     * detected manufacturer, not the spinner choice, so the row appears for every selection on
     * such a device.
     */
    private static void addXiaomiExtra(List<GuideItem> guideItems) {
        if (isXiaomi()) {
            GuideItem guideItem = new GuideItem();
            guideItem.code = "xiaomi_extra_sid";
            guideItem.label = AppContext.getContext().getString(R.string.obtain_background_loccation);
            guideItems.add(guideItem);
        }
    }

    private static boolean isXiaomi() {
        return detectPhoneCode() == PhoneCode.xiaomi;
    }

    /**
     * Checks four package names in a fixed order. Each installed package appends one or two rows
     * with constant codes, so these rows always follow the order of these calls.
     */
    private static void addAppSpecificItems(List<GuideItem> guideItems) {
        //LBE items
        addLbeItems(guideItems);

        //清理大师
        addCleanMasterItems(guideItems);

        //360开始
        add360Items(guideItems);

        //百度
        addBaiduItems(guideItems);
    }

    private static void addBaiduItems(List<GuideItem> guideItems) {
        if (DeviceUtils.isPackageInstalled(AppContext.getContext(), "cn.opda.a.phonoalbumshoushou")) {
            GuideItem baiduGuideItem = new GuideItem();
            baiduGuideItem.code = BAIDU_AUTO_START_CODE;
            baiduGuideItem.label = "百度卫士自启动管理";
            guideItems.add(baiduGuideItem);

            GuideItem baiduGuideItem2 = new GuideItem();
            baiduGuideItem2.code = BAIDU_FAST_PASS_CODE;
            baiduGuideItem2.label = "百度卫士手机加速白名单";
            guideItems.add(baiduGuideItem2);
        }
    }

    private static void add360Items(List<GuideItem> guideItems) {
        if (DeviceUtils.isPackageInstalled(AppContext.getContext(), "com.qihoo360.mobilesafe")) {
            GuideItem guideItem = new GuideItem();
            guideItem.code = QIHU360_FAST_PASS_CODE;
            guideItem.label = "360手机加速白名单";
            guideItems.add(guideItem);
        }
    }

    private static void addCleanMasterItems(List<GuideItem> guideItems) {
        if (DeviceUtils.isPackageInstalled(AppContext.getContext(), "com.cleanmaster.mguard_cn")) {
            GuideItem guideItem = new GuideItem();
            guideItem.code = CLEAN_MASTER_AUTO_START_CODE;
            guideItem.label = "猎豹自启动白名单";
            guideItems.add(guideItem);

            GuideItem guideItem2 = new GuideItem();
            guideItem2.code = CLEAN_MASTER_PROCESS_CLEAR_CODE;
            guideItem2.label = "猎豹进程清理名单";
            guideItems.add(guideItem2);
        }
    }

    /**
     * Codes for package-specific rows. They are used exactly as written and are not built by
     * createGuideItem.
     */
    private static final String CLEAN_MASTER_AUTO_START_CODE = "20201";
    private static final String CLEAN_MASTER_PROCESS_CLEAR_CODE = "20202";

    private static final String BAIDU_AUTO_START_CODE = "20401";
    private static final String BAIDU_FAST_PASS_CODE = "20402";

    private static final String QIHU360_FAST_PASS_CODE = "20301";

    private static void addLbeItems(List<GuideItem> guideItems) {
        if (DeviceUtils.isPackageInstalled(AppContext.getContext(), "com.lbe.security")) {
            GuideItem guideItem = new GuideItem();
            guideItem.code = LBE_AUTO_START_CODE;
            guideItem.label = "LBE自启动管理";
            guideItems.add(guideItem);
            
            GuideItem guideItem2 = new GuideItem();
            guideItem2.code = LBE_FAST_PASS_CODE;
            guideItem2.label = "LBE手机加速白名单";
            guideItems.add(guideItem2);
        }
    }

    private static final String LBE_AUTO_START_CODE = "20101";
    private static final String LBE_FAST_PASS_CODE = "20102";

    /**
     * Writes ordinal + 1 as two digits. Ordinals 0 to 8 give 01 to 09. PhoneCode.other has ordinal
     * 9, so it fails the first test (9 + 1 is 10) and maps to 99.
     */
    private static String formatPhoneCode(PhoneCode code) {
        if (code.ordinal() + 1 < 10) {
            return "0" + (code.ordinal() + 1);
        } else if (code.equals(PhoneCode.other)) {
            return "99";
        } else {
            return "" + (code.ordinal() + 1);
        }
    }

    /**
     * When selected maps to PhoneCode.other, returns the single fixed row 19901 without reading
     * instructionCodes. Otherwise it keeps each code for which isSupportedInstruction is false, in
     * the set's iteration order, so instructionCodes must be non-null on this path. Example:
     * selected 2 with the default set noWhiteList, noBackGround, other keeps noWhiteList and
     * noBackGround.
     */
    private static List<GuideItem> createInstructionItems(String phoneName, int selected, Set<InstructionCode> instructionCodes) {
        List<GuideItem> guideItems = new ArrayList<>();
        if (phoneCodeFromIndex(selected) == PhoneCode.other) {
            GuideItem guideItem = new GuideItem();
            guideItem.code = "19901";
            guideItem.label = "其他手机";
            guideItems.add(guideItem);
        } else {
            for (InstructionCode instructionCode : instructionCodes) {
                if (!isSupportedInstruction(phoneCodeFromIndex(selected), instructionCode)) {
                    GuideItem guideItem = createGuideItem(1, phoneName, phoneCodeFromIndex(selected), instructionCode);
                    guideItems.add(guideItem);
                }
            }
        }

        return guideItems;
    }

    /**
     * Returns true for the codes listed under the phone's case, and createInstructionItems leaves
     * those codes out. The default case serves ordinals 0, 4, 5 and 7 and marks all three default
     * codes, so those positions get no instruction rows from the default set. Codes named in no
     * case, such as noAutoStart or noGPS, return false and always yield a row. The other case is
     * never reached from createInstructionItems.
     */
    private static boolean isSupportedInstruction(PhoneCode phoneCode, InstructionCode instructionCode) {
        boolean hasRun = false;
        switch (phoneCode) {
            case xiaomi:
                if (InstructionCode.noBackGround == instructionCode) {
                    hasRun = true;
                }
                if (InstructionCode.noWhiteList == instructionCode) {
                    hasRun = true;
                }
                break;
            case meizu:
                if (InstructionCode.other == instructionCode) {
                    hasRun = true;
                }
                break;

            case huawei:
                if (InstructionCode.noBackGround == instructionCode) {
                    hasRun = true;
                }
                if (InstructionCode.other == instructionCode) {
                    hasRun = true;
                }
                break;

            case funtouch:
                if (InstructionCode.noBackGround == instructionCode) {
                    hasRun = true;
                }
                if (InstructionCode.other == instructionCode) {
                    hasRun = true;
                }
                break;

            case h2os:
                if (InstructionCode.noWhiteList == instructionCode) {
                    hasRun = true;
                }
                if (InstructionCode.other == instructionCode) {
                    hasRun = true;
                }
                break;

            case other:
                return true;

            default:
                if (InstructionCode.noBackGround == instructionCode) {
                    hasRun = true;
                }
                if (InstructionCode.noWhiteList == instructionCode) {
                    hasRun = true;
                }
                if (InstructionCode.other == instructionCode) {
                    hasRun = true;
                }
                break;
        }
    return hasRun;
    }


    /**
     * The code is customizedChecked, then the phone digits, then the instruction digits. Example:
     * 1, with ordinal 3 giving 04 and noBackGround (ordinal 2) giving 03, produces 10403. The only
     * caller passes 1.
     */
    private static GuideItem createGuideItem(int customizedChecked, String phoneName, PhoneCode phoneCode, InstructionCode instructionCode) {
        String instructionNum = formatInstructionCode(instructionCode);
        String phoneNum = formatPhoneCode(phoneCode);
        String label = getInstructionLabel(phoneName, instructionCode);
        String code = customizedChecked + phoneNum + instructionNum;

        GuideItem guideItem = new GuideItem();
        guideItem.code = code;
        guideItem.label = label;
        return guideItem;
    }

    /**
     * Each of the three named codes gets the phone name followed by a fixed suffix. Every other
     * code, including other, gets one fixed label without the phone name.
     */
    private static String getInstructionLabel(String phoneName, InstructionCode instructionCode) {
        String instructionDesc;
        switch (instructionCode) {
            case noAutoStart:
                instructionDesc = phoneName + "自启动权限";
                break;
            case noBackGround:
                instructionDesc = phoneName + "后台运行";
                break;
            case noWhiteList:
                instructionDesc = phoneName + "白名单";
                break;
            default:
                instructionDesc = "神隐模式";
                break;
        }
        return instructionDesc;
    }

    /**
     * The seven current constants give 01 to 07. The unpadded branch would be reached only from
     * ordinal 9 onward.
     */
    private static String formatInstructionCode(InstructionCode instructionCode) {
        if (instructionCode.ordinal() + 1 < 10) {
            return "0" + (instructionCode.ordinal() + 1);
        } else {
            return "" + (instructionCode.ordinal() + 1);
        }
    }

    /**
     * Each name matches the spinner entry in UserInstructionActivity at the constant's ordinal
     * position.
     */
    private static String getPhoneName(PhoneCode code) {
        String phoneName = "";
        switch (code) {
            case xiaomi:
                phoneName = "小米";
                break;
            case meizu:
                phoneName = "魅族";
                break;
            case huawei:
                phoneName = "华为";
                break;
            case origin:
                phoneName = "原生系统";
                break;
            case coloros:
                phoneName = "OPPO";
                break;
            case eui:
                phoneName = "乐视";
                break;
            case funtouch:
                phoneName = "vivo";
                break;
            case other:
                phoneName = "其他手机";
                break;
            case sumsung:
                phoneName = "三星";
                break;
            case h2os:
                phoneName = "一加手机";
                break;
            default:
                break;
        }
        return phoneName;
    }

    /**
     * Inverse of ordinal for 0 to 8. Any other index, including 9, negative values and larger
     * values, gives PhoneCode.other. So passing detectPhoneCode().ordinal() back in returns the
     * same constant.
     */
    public static PhoneCode phoneCodeFromIndex(int selected) {
        PhoneCode phoneCode;
        switch (selected) {
            case 0:
                phoneCode = PhoneCode.origin;
                break;
            case 1:
                phoneCode = PhoneCode.xiaomi;
                break;
            case 2:
                phoneCode = PhoneCode.meizu;
                break;
            case 3:
                phoneCode = PhoneCode.huawei;
                break;
            case 4:
                phoneCode = PhoneCode.sumsung;
                break;
            case 5:
                phoneCode = PhoneCode.coloros;
                break;
            case 6:
                phoneCode = PhoneCode.funtouch;
                break;
            case 7:
                phoneCode = PhoneCode.eui;
                break;
            case 8:
                phoneCode = PhoneCode.h2os;
                break;

            default:
                phoneCode = PhoneCode.other;
                break;
        }
        return phoneCode;
    }

    /**
     * Tests Build.MANUFACTURER first, ignoring case. Falls back to Build.BRAND only when the
     * manufacturer matches nothing. Most brand tests use case-sensitive contains, so a brand
     * written in a different case from its literal stays PhoneCode.other.
     */
    public static PhoneCode detectPhoneCode() {
        String manufacturer = DeviceUtils.getManufacturer();

        PhoneCode phoneCode = PhoneCode.other;

        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            phoneCode = PhoneCode.xiaomi;
        } else if (manufacturer.equalsIgnoreCase("samsung")) {
            phoneCode = PhoneCode.sumsung;
        } else if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            phoneCode = PhoneCode.huawei;
        } else if (manufacturer.equalsIgnoreCase("Meizu")) {
            phoneCode = PhoneCode.meizu;
        } else if (manufacturer.equalsIgnoreCase("OnePlus")) {
            phoneCode = PhoneCode.h2os;
        } else if (manufacturer.equalsIgnoreCase("BBK")) {
            phoneCode = PhoneCode.funtouch;
        } else if (manufacturer.equalsIgnoreCase("LGE") || manufacturer.equalsIgnoreCase("motorola")) {
            phoneCode = PhoneCode.origin;
        } else if (manufacturer.equalsIgnoreCase("Letv")) {
            phoneCode = PhoneCode.eui;
        } else if (manufacturer.equalsIgnoreCase("OPPO")) {
            phoneCode = PhoneCode.coloros;
        }

        // Because the brand check runs only after the manufacturer check fails, a recognized
        // manufacturer always decides the result over the brand.
        if (PhoneCode.other == phoneCode) {
            String brand = DeviceUtils.getBrand();
            if (brand.contains("samsung")) {
                phoneCode = PhoneCode.sumsung;
            } else if (brand.contains("google") || brand.equalsIgnoreCase("motorola")) {
                phoneCode = PhoneCode.origin;
            } else if (brand.equalsIgnoreCase("Huawei") || brand.equalsIgnoreCase("Honor")) {
                phoneCode = PhoneCode.huawei;
            } else if (brand.contains("OPPO")) {
                phoneCode = PhoneCode.coloros;
            } else if (brand.contains("vivo")) {
                phoneCode = PhoneCode.funtouch;
            } else if (brand.contains("Meizu")) {
                phoneCode = PhoneCode.meizu;
            } else if (brand.contains("Xiaomi")) {
                phoneCode = PhoneCode.xiaomi;
            } else if (brand.contains("Letv")) {
                phoneCode = PhoneCode.eui;
            } else if (brand.equalsIgnoreCase("ONEPLUS")) {
                phoneCode = PhoneCode.h2os;
            }
        }
        return phoneCode;
    }

    /**
     * Builds the fixed default set and returns it as a Gson JSON array of enum names. TreeSet
     * orders enums by ordinal, so the array lists noWhiteList, noBackGround, other. Returns an
     * empty string if Gson throws.
     */
    public static String serializeInstructionSet() {
        Set<InstructionCode> instructionCodeSet = new TreeSet<>();
        instructionCodeSet.add(InstructionCode.noWhiteList);
        instructionCodeSet.add(InstructionCode.noBackGround);
        instructionCodeSet.add(InstructionCode.other);

        String instructionJson = "";

        try {
            instructionJson = new Gson().toJson(instructionCodeSet);
        } catch (Exception e) {
            //ignored
        }
        return instructionJson;
    }
}
