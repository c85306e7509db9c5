/*
 * Carries one immutable sessionId naming the conversation whose unread count resets.
 */
package manage.book.com.plan_my_order.event;

/**
 * 会话已读：我的咨询列表收到后把该会话的未读数清零。
 */
public class SessionReadEvent {
    public final String sessionId;

    public SessionReadEvent(String sessionId) {
        this.sessionId = sessionId;
    }
}
