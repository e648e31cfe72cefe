/*
 * Holds one menu entry: resource ids for its title and icon, the activity class that the entry
 * opens, and a category number.
 */
package com.talnotra.xumnew.ui.menu;

public class MenuItem {

   private int titleRes;

   private int iconRes;

   private int extraRes;

   private Class targetActivity;

   /**
    * The default of -1 marks an entry with no category; the quick-upload entry keeps this default.
    */
   private int category=-1;

   public int getTitleRes() {
       return titleRes;
   }

   public void setTitleRes(int titleRes) {
       this.titleRes = titleRes;
   }

   public void setTargetActivity(Class targetActivity) {
       this.targetActivity = targetActivity;
   }

   public int getIconRes() {
       return iconRes;
   }

   public void setIconRes(int iconRes) {
       this.iconRes = iconRes;
   }

   public int getExtraRes() {
       return extraRes;
   }

   public void setCategory(int category) {
       this.category = category;
   }

   public Class getTargetActivity() {
       return targetActivity;
   }

   public int getCategory() {
       return category;
   }

}
