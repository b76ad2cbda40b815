// Stand-in for the subscription area's backend endpoints: the VIP packages, the subscription feedback, and the subscribe page's remote config.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * {@value #VIP_SUPER_PACKAGE} answers the super-VIP packages the subscribe page lists
 * ({@code VipPackageAndPayChannelListBean}: the same two packages in {@code packageInfoList} and
 * {@code packageInfoProductList}); their {@code apple_ProductID} are Play subscription ids, whose
 * prices only Play Billing can give. {@value #FEEDBACK} (POST, JSON {@code contract}, {@code
 * content}) accepts a feedback with a contact containing "@" and a non-empty text and refuses
 * anything else. At registration the subscribe page's remote config keys are set (welfare items,
 * banners, product tags), with pictures under the stand-in's {@code img/}; tests may overwrite
 * them with {@link BackendStandIn#setConfig}.
 */
public class StoreHandlers implements BackendStandIn.Area {
    public static final String VIP_SUPER_PACKAGE = "VipApi/GetSuperVIPPackageList";
    public static final String FEEDBACK = "FeedBack/SetFeedBack";
    public static final String CONFIG_WELFARE = "matrix_Oversea_Vip_Benefit_Introduction";
    public static final String CONFIG_BANNERS = "matrix_Oversea_Vip_Promotional_Image";
    public static final String CONFIG_PRODUCT_EXTRA = "matrix_Oversea_Vip_Product_Extra_Info";

    /** Play product id, package id, name, price, default */
    static final Object[][] PACKAGES = {
            {"subs_vip", 101L, "Monthly VIP", "4.99", 0},
            {"subs_vip_year_1", 102L, "Yearly VIP", "39.99", 1},
    };

    @Override
    public void register(BackendStandIn backend) {
        backend.register(VIP_SUPER_PACKAGE, request -> BackendStandIn.ok(vipSuperPackages()));
        backend.register(FEEDBACK, request -> {
            JsonObject body = request.json();
            String contact = text(body, "contract");
            String content = text(body, "content");
            if (contact.isEmpty() || !contact.contains("@")) {
                return BackendStandIn.fail("400", "invalid contact");
            }
            if (content.isEmpty() || content.length() > 999) {
                return BackendStandIn.fail("400", "invalid content");
            }
            return BackendStandIn.ok(new ArrayList<>());
        });
        backend.setConfig(CONFIG_WELFARE, welfare(backend).toString());
        backend.setConfig(CONFIG_BANNERS, banners(backend).toString());
        backend.setConfig(CONFIG_PRODUCT_EXTRA, productExtra().toString());
    }

    static JsonObject vipSuperPackages() {
        List<JsonObject> packages = new ArrayList<>();
        for (Object[] item : PACKAGES) {
            JsonObject bean = new JsonObject();
            bean.addProperty("packageID", (Long) item[1]);
            bean.addProperty("apple_ProductID", (String) item[0]);
            bean.addProperty("name", (String) item[2]);
            bean.addProperty("description", (String) item[2]);
            bean.addProperty("price", (String) item[3]);
            bean.addProperty("currencyCode", "USD");
            bean.addProperty("packageTag", "basic");
            bean.addProperty("isDefault", (Integer) item[4]);
            bean.addProperty("isHide", 0);
            bean.addProperty("subscribeType", 1);
            packages.add(bean);
        }
        JsonObject data = new JsonObject();
        data.add("packageInfoList", BackendStandIn.GSON.toJsonTree(packages));
        data.add("packageInfoProductList", BackendStandIn.GSON.toJsonTree(packages));
        return data;
    }

    static JsonObject welfare(BackendStandIn backend) {
        String[] descs = {"All games unlocked", "All videos unlocked", "No ads", "New content every week"};
        JsonArray items = new JsonArray();
        for (int i = 0; i < descs.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("icon", backend.url() + "img/subs_welfare_" + (i + 1) + ".png");
            item.addProperty("desc", descs[i]);
            items.add(item);
        }
        JsonObject config = new JsonObject();
        config.addProperty("bgImage", backend.url() + "img/subs_welfare_bg.png");
        config.add("items", items);
        return config;
    }

    static JsonObject banners(BackendStandIn backend) {
        JsonArray images = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            JsonObject banner = new JsonObject();
            banner.addProperty("showType", 1);
            banner.addProperty("image", backend.url() + "img/subs_banner_" + i + ".png?w=660&h=372");
            images.add(banner);
        }
        JsonObject config = new JsonObject();
        config.add("images", images);
        return config;
    }

    static JsonArray productExtra() {
        JsonArray list = new JsonArray();
        JsonObject year = new JsonObject();
        year.addProperty("sku", "subs_vip_year_1");
        year.addProperty("tagShowType", 3);
        year.addProperty("tagText", "Best value");
        year.addProperty("avgPriceShowable", true);
        list.add(year);
        return list;
    }

    private static String text(JsonObject object, String name) {
        if (object == null || !object.has(name)) {
            return "";
        }
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }
}
