// Stand-in for the payment provider (a billing service outside this app; not rebuilt here).
// It takes a payment request and answers UNPAID: nothing here takes money, and no app code,
// setting, start option or date makes it answer otherwise; it has no setter. Only test code may
// make it answer paid, by setting the field "paid" itself. A paid answer first sends the provider's notice to the app's server:
// a POST to the notify URL given with the request, with the fields order_no and money, through
// OkHttpUtils (so the setting makeup.server applies); then it reports paid.
package payprovider;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public final class PayProvider {

    /** Gets the provider's answer on the main looper. */
    public interface Listener {
        void onPayResult(boolean paid);
    }

    private static volatile boolean paid;

    private PayProvider() {
    }

    public static void pay(String orderNo, double amount, String subject, String clientIp,
                           String notifyUrl, final Listener listener) {
        if (!paid) {
            OkHttpUtils.runOnMain(() -> listener.onPayResult(false));
            return;
        }
        OkHttpUtils.post(notifyUrl)
                .params("order_no", orderNo)
                .params("money", String.valueOf(amount))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        listener.onPayResult(true);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // the money is taken whether or not the notice got through
                        listener.onPayResult(true);
                    }
                });
    }
}
