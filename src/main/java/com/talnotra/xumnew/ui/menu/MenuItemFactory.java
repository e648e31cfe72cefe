/*
 * Builds the menu entries in display order, and each entry pairs an icon and a title with the
 * activity it opens. Every entry except the first also gets a category. Each call creates a new
 * list and new entries, so no state is shared between callers.
 */
package com.talnotra.xumnew.ui.menu;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.activity.UploadProjectActivity;
import com.talnotra.xumnew.activity.WebActivity;
import com.talnotra.xumnew.activity.XumMapActivity;

import java.util.ArrayList;
import java.util.List;

public class MenuItemFactory {

    public static List createMenuItems() {
        // The raw list holds MenuItem objects, and callers must cast each element back.
        List menuItemList = new  ArrayList();
        
        MenuItem item1 =new MenuItem();
        item1.setIconRes(R.drawable.menu_uploading_state);
        item1.setTitleRes(R.string.quick_upload);
        item1.setTargetActivity(UploadProjectActivity.class);
        menuItemList.add(item1);
        
        MenuItem item2 = new MenuItem();
        item2.setIconRes(R.drawable.menu_news_state);
        item2.setTitleRes(R.string.service_news);
        item2.setTargetActivity(WebActivity.class);
        item2.setCategory(1);
        menuItemList.add(item2);
        
        // This entry is added third: list position, not the variable name, sets its place, so the
        // hotline entry sits between news and notice.
        MenuItem item10 = new MenuItem();
        item10.setIconRes(R.drawable.menu_hotline_state);
        item10.setTitleRes(R.string.service_phone);
        item10.setTargetActivity(WebActivity.class);
        item10.setCategory(10);
        menuItemList.add(item10);
        
        MenuItem item3 = new MenuItem();
        item3.setIconRes(R.drawable.menu_notice_state);
        item3.setTitleRes(R.string.service_notice);
        item3.setTargetActivity(WebActivity.class);
        // Category 2 is used here with WebActivity and again for the market entry with
        // XumMapActivity, so a category alone does not identify an entry.
        item3.setCategory(2);
        menuItemList.add(item3);
        
        MenuItem item4 = new MenuItem();
        item4.setIconRes(R.drawable.menu_mapservice_state);
        item4.setTitleRes(R.string.people_convenience);
        item4.setTargetActivity(XumMapActivity.class);
        // Category 0 goes with the map activity here; the market entry reuses the same activity
        // with a different category.
        item4.setCategory(0);
        menuItemList.add(item4);    
        
        MenuItem item5 = new MenuItem();
        item5.setIconRes(R.drawable.menu_interaction_state);
        item5.setTitleRes(R.string.web_interaction);
        item5.setTargetActivity(WebActivity.class);
        item5.setCategory(3);
        menuItemList.add(item5);
        
        MenuItem item6 = new MenuItem();
        item6.setIconRes(R.drawable.menu_complaint_state);
        item6.setTitleRes(R.string.web_complaint);
        item6.setTargetActivity(WebActivity.class);
        item6.setCategory(4);
        menuItemList.add(item6);
        
        MenuItem item7 = new MenuItem();
        item7.setIconRes(R.drawable.menu_shop_state);
        item7.setTitleRes(R.string.service_market);
        item7.setTargetActivity(XumMapActivity.class);
        item7.setCategory(2);
        menuItemList.add(item7);

        return menuItemList;
    }
}
