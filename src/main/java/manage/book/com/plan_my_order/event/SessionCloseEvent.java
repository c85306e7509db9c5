/*
 * Reuses SessionReadEvent's sessionId and adds no state, only a distinct type for closing.
 */
package manage.book.com.plan_my_order.event;

/**
 * 离开聊天页时发出。离开即已读，所以它也是一个SessionReadEvent：列表按SessionReadEvent收到它并清零未读数。
 */
public class SessionCloseEvent extends SessionReadEvent {

    public SessionCloseEvent(String sessionId) {
        super(sessionId);
    }
}
