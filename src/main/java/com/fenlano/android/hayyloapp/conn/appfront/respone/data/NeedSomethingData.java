/*
 * Parsed answer of the menu list. Each MenuData entry is Parcelable, so a menu can travel in an
 * intent extra to the screen that lists its items.
 */
package com.fenlano.android.hayyloapp.conn.appfront.respone.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NeedSomethingData {

    /**
     * Filled by Gson from the "menuData" key; stays null if the answer has none.
     */
    private List<MenuData> menuData;

    public List<MenuData> getMenuData() {
        return menuData;
    }

    /**
     * A menu item: a sub menu, or a request whose option (1 form, 2 quick request, 4 change
     * service) says which screen it opens.
     */
    public static class MenuData implements Parcelable {

        private String menuID;
        private String menuName;
        private String menuInstruction;
        private String menuOption;
        private boolean subMenu;

        /**
         * Reads the fields in the same order that writeToParcel writes them; changing either order
         * without the other mixes the fields up.
         */
        protected MenuData(Parcel in) {
            menuID = in.readString();
            menuName = in.readString();
            menuInstruction = in.readString();
            menuOption = in.readString();
            // Parcel has no boolean write here, so the flag travels as one byte: 1 for true, 0 for
            // false.
            subMenu = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(menuID);
            dest.writeString(menuName);
            dest.writeString(menuInstruction);
            dest.writeString(menuOption);
            dest.writeByte((byte) (subMenu ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // No file descriptors are in the parcel, so there are no special contents to report.
            return 0;
        }

        /**
         * Android finds this field by the name CREATOR when it rebuilds the item from an intent
         * extra.
         */
        public static final Creator<MenuData> CREATOR = new Creator<MenuData>() {
            @Override
            public MenuData createFromParcel(Parcel in) {
                return new MenuData(in);
            }

            @Override
            public MenuData[] newArray(int size) {
                return new MenuData[size];
            }
        };

        public String getMenuID() {
            return menuID;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getMenuInstruction() {
            return menuInstruction;
        }

        public String getMenuOption() {
            return menuOption;
        }

        public boolean isSubMenu() {
            return subMenu;
        }

        @Override
        public String toString() {
            // Returns the name, so any place that prints the item as a string shows its label.
            return menuName;
        }
    }
}
