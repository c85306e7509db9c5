/*
 * Binds chat messages to rows of layout_item_chat; the class is abstract, so each page subclasses
 * it and fills its own rows in convert.
 */
package manage.book.com.plan_my_order.adapter;

import android.content.Context;

import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.veltevik.net.bean.record.MsgBean;

import java.util.List;

import manage.book.com.plan_my_order.R;

/**
 * 咨询聊天的消息列表适配器：每条消息一行（layout_item_chat，左侧患者、右侧本人），由页面在convert中绑定。
 */
public abstract class ChatAdapter extends CommonAdapter<MsgBean> {

    public ChatAdapter(Context context, List<MsgBean> messages) {
        super(context, messages, R.layout.layout_item_chat);
    }
}
