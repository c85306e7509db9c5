/*
 * Base RxJava observer for network calls that shows a loading dialog while a request runs and
 * turns failures into user feedback. onStart shows the dialog when an Activity was given,
 * onComplete hides it, and onError routes through handleError, which maps the HTTP status to a
 * toast message, dismisses the dialog and may finish the Activity. A 401 instead empties the
 * stored token and starts clearCache, which wipes stored data and pages on the io thread and then
 * opens the login screen on the main thread. Subclasses supply only onNext.
 */
package com.renvovik.commonlib.rxbus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvovik.commonlib.R;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog;
import com.veltevik.net.bean.Base;
import com.veltevik.net.api.HttpClientManager;
import com.veltevik.net.util.Logger;
import com.veltevik.net.util.SharedPrefsHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

/**
 * HTTP异常统一处理;
 * 控制加载对话框的显示与隐藏
 *
 */
public abstract class GTObserver<T> extends DisposableObserver<T> {

    private static final String TAG = GTObserver.class.getSimpleName();

    private static final int UNAUTHORIZED = 401;

    private static final int FORBIDDEN = 403;

    private static final int NOT_FOUND = 404;

    private static final int REQUEST_TIMEOUT = 408;

    private static final int INTERNAL_SERVER_ERROR = 500;

    private static final int NOT_IMPLEMENTED = 501;

    private static final int BAD_GATEWAY = 502;

    private static final int SERVICE_UNAVAILABLE = 503;

    private static final int GATEWAY_TIMEOUT = 504;
    /**
     * 用于显示加载对话框和处理错误的Activity
     */
    private Activity activity;

    /**
     * Only the (Context, boolean) constructor can set this to true.
     */
    private boolean finishOnError = false;

    /**
     * 构造时传入的上下文
     */
    private Context context;

    public GTObserver(){
    }

    public GTObserver(Activity activity) {
        this.activity = activity;
    }

    /**
     * With only a context, no loading dialog is shown and errors still produce toasts, but no
     * activity is ever finished.
     */
    public GTObserver(Context context) {
        this.context = context;
    }

    public GTObserver(Context context, boolean finishOnError) {
        // The context must be an Activity here; any other Context makes this cast throw
        // ClassCastException.
        this.activity = (Activity) context;
        this.finishOnError = finishOnError;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skips showing when a dialog is already up, so overlapping requests don't stack dialogs;
        // any failure while showing is only printed.
        if (!LoadingDialog.isShowing()) {
            try {
                if (activity != null) {
                    LoadingDialog.show(activity, activity.getString(R.string.loading), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @CallSuper
    public void onComplete() {
        if (LoadingDialog.isShowing()) LoadingDialog.dismiss();
    }

    @Override
    @CallSuper
    public void onError(Throwable e) {
        // The activity is used in preference to the plain context; if neither was given,
        // handleError returns at once.
        handleError(e, activity != null ? activity : context, finishOnError);
    }

    @Override
    public abstract void onNext(T data);

    private void logout(Context context) {

        // The login page opens once the old pages are cleared (see clearCache).
        clearCache(context);

    }

    private void handleError(Throwable throwable, Context context, boolean finishOnError) {
        Logger.logWarn(TAG, "handleError");
        if (context == null) return;

        // stays null when no toast is to be shown
        String toastMsg = null;

        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            Logger.logWarn(TAG, "handleError code" + exception.code());
            Base base = null;
            try {
                // A missing or non-JSON error body throws or yields null, leaving base null, so
                // the cases below fall back to a string resource.
                String body = exception.response().errorBody().string();
                base = new Gson().fromJson(body, Base.class);
            } catch (Exception ignored) {
            }
            switch (exception.code()) {
                case REQUEST_TIMEOUT:
                    toastMsg = context.getString(R.string.request_timeout);
                    break;
                case UNAUTHORIZED://登陆授权失败清楚本地用户数据，跳转登陆页
                    // No toast is set for 401; emptying the token and logging out are the only
                    // reaction.
                    SharedPrefsHelper.putString("token", "");
                    logout(context);
                    break;
                case INTERNAL_SERVER_ERROR:
                case NOT_IMPLEMENTED:
                case BAD_GATEWAY:
                    // A server-supplied message is used when present, e.g. a 502 whose body parses
                    // to a Base with message "x" shows "x"; otherwise server_error is shown.
                    toastMsg = base != null && !TextUtils.isEmpty(base.getMessage()) ?
                            base.getMessage() : context.getString(R.string.server_error);
                    break;
                case SERVICE_UNAVAILABLE:
                    toastMsg = context.getString(R.string.server_update);
                    break;
                case FORBIDDEN:
                case NOT_FOUND:
                    toastMsg = context.getString(R.string.request_error);
                    break;
                default:
                    toastMsg = base != null && !TextUtils.isEmpty(base.getMessage()) ?
                            base.getMessage() : context.getString(R.string.server_error);
                    break;
            }
        } else {
            Logger.logDebugTagged(TAG, "The error is not the HttpException.");
            toastMsg = context.getString(R.string.request_error);
        }

        if (toastMsg != null) {
            ToastUtils.showLong(toastMsg);
        }
        // Runs for every error that gets past the null-context check, whether or not a toast was
        // shown.
        LoadingDialog.dismiss();

        if (finishOnError && activity != null) {

            // new Handler() binds to the calling thread's Looper, so this needs onError to arrive
            // on a Looper thread such as the main thread; the activity finishes 200 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            }, 200);
        }
    }

    private void clearCache(final Context context) {
        // Clearing runs on the io thread; the emitted context only signals that it is done, so the
        // login screen opens on the main thread after prefs, HTTP client and page stack are
        // cleared.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                SharedPrefsHelper.clearAll(context);
                HttpClientManager.getInstance().release();
                PageManager.clearAll();
                emitter.onNext(context);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        startLoginActivity(context);
                        com.wenming.library.util.LogUtil.d("resetClear");
                    }
                });
    }

    /**
     * 跳转登陆页
     * @param context
     */
    private void startLoginActivity(final Context context) {
        Class loginClazz = null;
        try {
            // The login Activity is loaded by name; if the class is absent, the exception is
            // logged and no screen opens.
            loginClazz = Class.forName("com.cyrevio.ambulatory.login.LonginActivity");
            Intent intent = new Intent(context, loginClazz);
            if (!(context instanceof Activity)) {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a
                // non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            android.util.Log.d("error", e.toString());
        }
    }
}
