/*
 * Ties requests to a LifecycleOwner. The constructor registers the presenter as an observer,
 * subscribe adds each request's Disposable to a CompositeDisposable, and ON_DESTROY clears that
 * container and unregisters the presenter. subscribe sends success responses to onData and every
 * failure to onError, then calls onAfter when the stream ends. The protected helpers turn errors
 * and loading states into ICallBack calls.
 */
package com.ralbetec.android.account.base.mvp;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;
import com.ralbetec.jalnoren.network.BaseObserver;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.Transformer;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the account presenters: runs a request off the main thread, turns a response whose
 * status is not success into an ErrorEntity carrying the server's error type and message, and
 * drops pending requests when the owner is destroyed.
 */
public class BasePresenter implements LifecycleObserver {
    /** No answer from the server (network failure, bad body). */
    public static final String ERROR_NETWORK = "NetworkError";
    /**
     * The message used for every ERROR_NETWORK error that subscribe creates.
     */
    private static final String NETWORK_MSG = "网络异常，请检查网络后重试";

    /**
     * clear() is used rather than dispose(), so the container still accepts new subscriptions
     * after ON_DESTROY.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A null owner skips registration, so nothing clears this presenter's requests automatically.
     */
    public BasePresenter(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    /**
     * Raw types let one method accept any Observable, such as the BaseResponse streams from
     * BaseModel.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void subscribe(Observable observable, final BaseObserver observer) {
        // A null observable returns at once, and the observer gets neither onError nor onAfter.
        if (observable == null) {
            return;
        }
        ((Observable<Object>) observable).compose(Transformer.switchSchedulers()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Added on subscribe so that ON_DESTROY can cancel the request before an answer
                // arrives.
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                // With a null observer, the response is read and then ignored.
                if (observer == null) {
                    return;
                }
                if (o instanceof BaseResponse) {
                    BaseResponse response = (BaseResponse) o;
                    // A parsed answer that is not a success goes to onError with the server's
                    // code. onComplete still calls onAfter after it.
                    if (response.isSuccess()) {
                        observer.onData(response);
                    } else {
                        observer.onError(toErrorEntity(response));
                    }
                } else {
                    // Any emission that is not a BaseResponse is reported as a network failure
                    // with the fixed message.
                    observer.onError(new ErrorEntity(ERROR_NETWORK, NETWORK_MSG, "empty response"));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (observer != null) {
                    // String.valueOf turns a null message into "null". onAfter is called here
                    // because RxJava never calls onComplete after onError.
                    observer.onError(new ErrorEntity(ERROR_NETWORK, NETWORK_MSG, String.valueOf(e.getMessage())));
                    observer.onAfter();
                }
            }

            @Override
            public void onComplete() {
                // Runs after both successful and unsuccessful responses, so onAfter fires once for
                // each finished request.
                if (observer != null) {
                    observer.onAfter();
                }
            }
        });
    }

    private static ErrorEntity toErrorEntity(BaseResponse<?> response) {
        // An empty code falls back to ERROR_NETWORK. The server's msg is preferred over
        // response.message, which is also kept as the third field. Example: code "" and msg ""
        // give type ERROR_NETWORK, with response.message as the text.
        String type = TextUtils.isEmpty(response.getCode()) ? ERROR_NETWORK : response.getCode();
        String msg = !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : response.message;
        return new ErrorEntity(type, msg, response.message);
    }

    /**
     * Errors the account presenters do not handle themselves: reported as a failure with the
     * server's message shown.
     */
    protected void onErrorProcess(ErrorEntity errorEntity, ICallBack callBack) {
        if (callBack == null || errorEntity == null) {
            return;
        }
        // fail is always called before the toast. The toast text prefers errMsg, falls back to
        // message, and is skipped when both are empty.
        callBack.fail(errorEntity);
        String msg = !TextUtils.isEmpty(errorEntity.errMsg) ? errorEntity.errMsg : errorEntity.message;
        if (!TextUtils.isEmpty(msg)) {
            callBack.showToast(msg);
        }
    }

    protected void onShowLoadingDialogCallBack(ICallBack callBack) {
        if (callBack != null) {
            callBack.showLoadingDialog();
        }
    }

    protected void onHideLoadingDialogCallBack(ICallBack callBack) {
        if (callBack != null) {
            callBack.hideLoadingDialog();
        }
    }

    /**
     * Hides the loading dialog before onAfter, so callbacks do not need to hide it themselves.
     */
    protected void onAfterCallBack(ICallBack callBack) {
        if (callBack != null) {
            callBack.hideLoadingDialog();
            callBack.onAfter();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // Cancels every pending request, so no observer callback reaches an owner that has been
        // destroyed.
        disposables.clear();
        if (owner != null) {
            // Unregisters here, so a presenter reacts to only one destruction.
            owner.getLifecycle().removeObserver(this);
        }
    }
}
