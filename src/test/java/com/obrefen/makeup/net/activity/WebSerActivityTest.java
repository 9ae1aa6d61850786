/*
 * Opens the home page's two promotions and checks what each one shows. The first loads its web
 * page and lists the shop's five brow services, and its first item opens that service's details.
 * The second lists one 9.9 service of kind 13, and its item opens the 9.9 sale details carrying
 * that service.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.GridView;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.M9d9SaleModel;

import org.junit.Test;

import makeupserver.ShopArea;

public class WebSerActivityTest extends ShopsTestCase {

    /** Opens the home page's promotion at this position and waits for its services. */
    private static WebSerActivity promotion(ClientMainTabActivity home, int position, int services) {
        // Waits for both promotions before tapping, because the tap needs the row at this
        // position. It then waits for the grid to hold exactly the expected number of services.
        RecyclerView promotions = (RecyclerView) home.findViewById(R.id.main_activity);
        waitFor(() -> promotions.getAdapter().getItemCount() == 2);
        WebSerActivity page = tap(home, item(promotions, position).findViewById(R.id.iv_main), WebSerActivity.class);
        GridView grid = (GridView) page.findViewById(R.id.ser_list);
        waitFor(() -> grid.getAdapter().getCount() == services);
        return page;
    }

    @Test
    public void aPromotionShowsItsPageAndItsServicesOpenTheirDetailsOrThe9d9Sale() {
        // Added before the home page is built, so it is on the server when the promotions load
        // their services.
        ShopArea.Service sale = area(ShopArea.class).addService(shop.id, "13", "睫毛嫁接", "9.9");
        ClientMainTabActivity home = home();
        WebSerActivity semi = promotion(home, 0, 5);
        assertTrue(shadowOf((WebView) semi.findViewById(R.id.ser_comm)).getLastLoadedUrl().endsWith("appActivity/goKindEdit?id=1"));
        GridView grid = (GridView) semi.findViewById(R.id.ser_list);
        assertEquals("自然雾眉", text(grid.getAdapter().getView(0, null, grid), R.id.main_product_title));
        shadowOf(grid).performItemClick(0);
        Intent details = shadowOf(semi).getNextStartedActivity();
        assertEquals(ClientServiceDetailsActivityTwo.class.getName(), details.getComponent().getClassName());
        // The details screen gets the service id as a string extra, so it is compared as text.
        assertEquals("" + brows.get(0).id, details.getStringExtra("service_id"));

        // Reuses the same home page. The wait inside promotion passes at once, since both
        // promotions are already shown.
        WebSerActivity special = promotion(home, 1, 1);
        GridView items = (GridView) special.findViewById(R.id.ser_list);
        shadowOf(items).performItemClick(0);
        Client9d9SaleDetailsActivity item = next(special, Client9d9SaleDetailsActivity.class);
        assertEquals(sale.id, ((M9d9SaleModel.SpListBean) item.getIntent().getParcelableExtra("bean")).getId());
        assertEquals("睫毛嫁接", text(item, R.id.product_title));
    }
}
