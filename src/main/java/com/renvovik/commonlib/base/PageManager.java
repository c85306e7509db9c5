/*
 * Tracks the app's activities in a static stack, alongside a current page and a recorded main
 * page. pushPage moves a page to the top and makes it current; removePage drops it and hands
 * current to the new top. goBack pops and finishes the top page, first reopening the main page
 * when DatabaseManager reports initialized and a main page is recorded. clearAll and exitApp
 * finish every stacked page, and exitApp then ends the process.
 */
package com.renvovik.commonlib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renvovik.commonlib.database.DatabaseManager;
import com.veltevik.net.util.Logger;

import java.util.Stack;

public class PageManager {
    private static Stack<Activity> pageStack = new Stack<>();

    private static Activity currentPage;
    private static Activity pendingPage;
    private static Activity mainPage;

    /**
     * 获取当前的 Activity
     */
    public static Activity getCurrentPage() {
        return currentPage;
    }

    /**
     * 记录应用当前首页面
     */
    public static void setMainPage(Activity page) {
        mainPage = page;
    }

    public static Activity getMainPage() {
        return mainPage;
    }

    /**
     * 关闭栈内所有页面并退出应用
     */
    public static void exitApp() {
        clearStack();
        if (currentPage != null) currentPage.finish();
        // System.exit ends the process right after the finish calls are issued, without waiting
        // for the activities' own teardown.
        System.exit(0);
    }

    private static void clearStack() {
        while (pageStack.size() > 0) {
            Activity c = pageStack.pop();
            if (c != null) {
                c.finish();
                Logger.logDebugTagged("pages", "clearAll() 销毁应用 " + c);
            }
        }
        pageStack.clear();
        Logger.logDebugTagged("pages", "clearAll() 销毁栈 toPageStack");
    }

    /**
     * 把activity加入到堆栈
     */

    public static void pushPage(Activity page) {
        if (page == null) {
            return;
        }
        currentPage = page;
        // Removing first keeps each page in the stack at most once: with [A, B] and B on top,
        // pushPage(A) gives [B, A].
        pageStack.remove(page);
        pageStack.push(page);
        Logger.logDebugTagged("pages", "toPage() 压入栈" + page.getClass().getName());
    }

    /**
     * 弹出页面
     */
    public static void goBack(Context context) {

        // goBack does nothing while currentPage is null, as after removePage takes out the last
        // stacked page.
        if (currentPage == null) {
            return;
        }
        if (pageStack.size() > 0) {
            Logger.logValueTagged("pages", "goBack() 出栈" + pageStack.peek());
            // Popping does not update currentPage; it keeps pointing at this page until removePage
            // or pushPage changes it.
            Activity curPage = pageStack.pop();
            Logger.logValueTagged("pages", "popTobPage() 当前页手动 出栈" +  curPage);

            if (curPage != null) {
                // 已初始化且有首页时，跳回首页
                if (DatabaseManager.getInstance().getInitialized()) {

                    if (getMainPage() != null) {
                        // Clearing the flag means only the first goBack after it is set jumps to
                        // the main page.
                        DatabaseManager.getInstance().setInitialized(false);
                        startMainPage(context);
                    }
                }
            }
            curPage.finish();
        } else {
            Logger.logValueTagged("pages", "goBack() 页面堆栈空了");
        }
    }

    /**
     * 移除页面
     */
    public static void removePage(Activity page) {
        pageStack.remove(page);
        // A destroyed page stops being the current one; the page below it takes over.
        if (currentPage == page) currentPage = pageStack.isEmpty() ? null : pageStack.peek();
    }

    /**
     * 跳转到首页
     */
    private static void startMainPage(Context context) {
        // Uses the recorded main page's class. goBack checks getMainPage() for null before
        // calling this.
        Intent intent = new Intent(context, getMainPage().getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);         //清除首页之上的页面
        context.startActivity(intent);
    }

    public static  void clearAll() {
        clearStack();
    }

    /**
     * 关闭除当前页以外的所有Activity
     */
    private static void clearStackKeepCurrent() {
        while (pageStack.size() > 0) {
            Activity c = pageStack.pop();
            if (c != null) {
                if (currentPage != c) {
                    c.finish();
                }

                Logger.logDebugTagged("pages", "clearAll() 销毁应用 " + c);
            }
        }
        pageStack.clear();
        // The stack ends up holding only currentPage, which may be null.
        pageStack.add(currentPage);
        Logger.logDebugTagged("pages", "clearAll() 销毁栈 toPageStack");
    }


}
