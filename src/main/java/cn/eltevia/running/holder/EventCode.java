/*
 * Names integer event codes grouped by feature, each group using its own range of thousands, and
 * wraps one chosen code in an object whose type is read back through getType.
 */
package cn.eltevia.running.holder;

public class EventCode {

    /**
     * EVENT_RESUME_RUN 后台运动跳转到前台
     *
     * EVENT_PAUSE_RUN 暂停运动
     *
     * EVENT_FINISH_RUN 结束运动
     *
     * EVENT_SWITCH_MAP 切换地图模式
     *
     * EVENT_QUIT_MAPVIEW 退出运动界面
     * **/

    public static final int EVENT_RESUME_RUN = 1000;
    /**
     * Run lifecycle codes run from 1000 to 1004. Later groups start at their thousand plus one,
     * for example 2001 for the title bar.
     */
    public static final int EVENT_PAUSE_RUN = 1001;
    public static final int EVENT_FINISH_RUN = 1002;
    public static final int EVENT_SWITCH_MAP = 1003;
    public static final int EVENT_QUIT_MAPVIEW = 1004;


    /**
     * EVENT_TITLEBAR_BACK 点击后退按钮
     *
     * EVENT_TITELBAR_SETTING 点击设置按钮
     *
     * EVENT_TITLEBAR_SHARE 点击分享按钮
     *
     * EVENT_TITLEBAR_CAMERA 点击照相按钮
     *
     * EVENT_TITLEBAR_CLOSE 点击关闭按钮
     *
     * EVENT_TITLEBAR_CONFIRM 点击确认按钮
     *
     * **/

    public static final int EVENT_TITLEBAR_BACK = 2001;

    public static final int EVENT_TITELBAR_SETTING = 2002;

    public static final int EVENT_TITLEBAR_SHARE = 2003;

    public static final int EVENT_TITLEBAR_CAMERA = 2004;

    public static final int EVENT_TITLEBAR_CLOSE = 2005;

    public static final int EVENT_TITLEBAR_CONFIRM = 2006;


    /**
     * EVENT_START_RUN 开始运动
     *
     * EVENT_QUIT_RUN 按钮"跳出"运动
     *
     * EVENT_INFO listCardView 点击查看基础信息按钮
     *
     * **/

    public static final int EVENT_START_RUN = 3001;

    public static final int EVENT_QUIT_RUN  = 3002;

    public static final int EVENT_INFO = 3003;


    /**
     * EVENT_LISTCARD_SETTING ListCardView 点击设置按钮
     *
     * EVENT_LISTCARD_START ListCardView 开始跑步
     *
     * **/

    public static final int EVENT_LISTCARD_SETTING = 4001;

    public static final int EVENT_LISTCARD_START = 4002;


    /**
     * EVENT_GIRL_AVATAR 点击少女人头按钮
     *
     * EVENT_BOY_AVATAR  点击少男人头按钮
     *
     * EVENT_USER_INFO_COMPLETE 点击完成按钮
     *
     * **/

    public static final int EVENT_GIRL_AVATAR = 5001;

    public static final int EVENT_BOY_AVATAR  = 5002;

    public static final int EVENT_USER_INFO_COMPLETE = 5003;

    /**
     * EVENT_WECHAT_PAY_CALLBACK 微信支付回调的Event
     **/

    public static final int EVENT_WECHAT_PAY_CALLBACK = 6001;


    /**
     * EVENT_START_RUN_TAB 进入运动Tab
     *
     * EVENT_NET_SUCCESS 网络正常
     *
     * EVENT_NET_FAILED 网络异常
     *
     * **/

    public static final int EVENT_START_RUN_TAB = 7001;

    public static final int EVENT_NET_SUCCESS = 7002;

    public static final int EVENT_NET_FAILED = 7003;



    /**
     * EVENT_ADD_FEED_IMG 添加图片Event
     * **/

    public static final int EVENT_ADD_FEED_IMG = 8001;
    /**
     * Has no entry in the comment above and takes the next value after EVENT_ADD_FEED_IMG in the
     * 8000 range.
     */
    public static final int EVENT_DELETE_FEDD_IMG = 8002;


    /**
     * EVENT_CLICK_TOTAL_CARD 点击TOTAL_CARD总数卡片
     *
     * **/
    public static final int EVENT_CLICK_TOTAL_CARD = 9001;

    /**
     * EVENT_CLICK_WATERMARK 打开水印列表
     * EVENT_CLICK_FILTER 打开滤镜列表
     *
     * 发布页面的水印与滤镜事件处理
     *
     * **/
    public static final int EVENT_CLICK_WATERMARK = 10001;
    public static final int EVENT_CLICK_FILTER = 10002;
    /**
     * The two _COMPLETED codes continue the 10000 range after the watermark and filter openers, at
     * 10003 and 10004.
     */
    public static final int EVENT_CLICK_WATERMARK_COMPLETED = 10003;
    public static final int EVENT_CLICK_FILTER_COMPLETED = 10004;


    /**
     * EVENT 发送Feed，拍照
     *
     * **/
    public static final int EVENT_CLICK_TAKEPHOTO = 11001;

    /***
     * EVENT_CLICK_TRAIN_COMPLETED 训练计划完成率提交
     * EVENT_CLICK_TRAIN_LAST_ONE 训练计划上一个
     * EVENT_CLICK_TRAIN_NEXT_ONE 训练计划下一个
     * EVENT_CLICK_TRAIN_START_VIDEO 训练计划开始视频
     * EVENT_CLICK_TRAIN_PAUSE_VIDEO 训练计划暂停视频
     *
     * 训练计划事件命名
     *
     */

    public static final int EVENT_CLICK_TRAIN_COMPLETED = 12001;
    public static final int EVENT_CLICK_TRAIN_LAST_ONE = 12002;
    public static final int EVENT_CLICK_TRAIN_NEXT_ONE = 12003;
    public static final int EVENT_CLICK_TRAIN_START_VIDEO = 12004;
    public static final int EVENT_CLICK_TRAIN_PAUSE_VIDEO = 12005;

    /**
     *  EVENT_CLICK_BIND  绑定
     *  EVENT_CLICK_FETCH_CODE  获取验证码
     *  EVENT_CLICK_SKIP  放弃绑定
      */

    public static final int EVENT_CLICK_SKIP = 13001;
    /**
     * In this group the numbering puts EVENT_CLICK_SKIP first, not in the order of the comment
     * above.
     */
    public static final int EVENT_CLICK_BIND = 13002;
    public static final int EVENT_CLICK_FETCH_CODE = 13003;



    /**
     * Set only by the constructor; no method here changes it afterwards.
     */
    private int mType;

    /**
     * Any int is accepted; the type is not checked against the constants above.
     */
    public EventCode(int type)
    {
        mType = type;
    }
    public int getType()
    {
        return mType;
    }

    /**
     * An empty hook: on a plain EventCode the call does nothing, and subclasses can override it.
     */
    public void onEventFinished() {}
}
