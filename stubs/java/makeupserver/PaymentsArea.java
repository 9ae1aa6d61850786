// Server replacement (stands in for the app's backend): the payment provider's notice
// (appPay/notify, order_no and money) that an order or a recharge was paid. The order number's
// own area moves it on: appointments ("SO..."), 9.9 orders ("SP..."), product orders ("PO...")
// and wallet recharges ("RC...").
package makeupserver;

public class PaymentsArea extends Area {

    private MakeupServer server;

    @Override
    public void register(MakeupServer s) {
        server = s;
        s.route("appPay/notify", req -> paid(req.param("order_no", ""), amount(req.param("money"))) ? ok() : code("02"));
    }

    /** True when orderNo is an order or recharge of one of the areas, which then counts it paid. */
    public boolean paid(String orderNo, double amount) {
        return server.area(AppointmentsArea.class).paid(orderNo, amount)
                || server.area(SaleArea.class).paid(orderNo, amount)
                || server.area(ProductsArea.class).paid(orderNo, amount)
                || server.area(WalletArea.class).paid(orderNo, amount);
    }

    private static double amount(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
