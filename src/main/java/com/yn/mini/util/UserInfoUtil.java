/*
 * Keeps the signed-in user as the single row of the UserInfo table. saveUser replaces any existing
 * rows with the new one and clearUser empties the table, while the readers load all rows and take
 * the first.
 */
package com.yn.mini.util;

import com.yn.mini.MiniApp;
import com.yn.mini.db.UserInfoDao;
import com.yn.mini.model.userInfo.UserInfo;

public class UserInfoUtil {
    public static boolean isLanded() {
        UserInfo user = null;
        // An empty table makes get(0) throw; the exception is swallowed and user stays null, so
        // isLanded returns false.
        try {
            user = MiniApp.getInstance().getDaoSession().getUserInfoDao().loadAll().get(0);
        } catch (Exception e) {

        }
        return user != null;
    }

    public static UserInfo getUser() {
        UserInfo user = null;
        try {
            user = MiniApp.getInstance().getDaoSession().getUserInfoDao().loadAll().get(0);
        } catch (Exception e) {

        }
        return user;
    }

    public static long getUid() {
        UserInfo user = null;
        try {
            user = MiniApp.getInstance().getDaoSession().getUserInfoDao().loadAll().get(0);
        } catch (Exception e) {

        }
        // -1 stands for no saved user, since the lookup left user null.
        if (user == null) {
            return -1;
        }
        return user.getUserid();
    }

    /**
     * 登录成功：只保存这一个用户
     */
    public static void saveUser(UserInfo user) {
        UserInfoDao dao = MiniApp.getInstance().getDaoSession().getUserInfoDao();
        dao.deleteAll();
        // Clearing the id leaves key assignment to the insert rather than to the value the object
        // arrived with.
        user.setId(null);
        dao.insert(user);
    }

    /**
     * 退出登录：清掉保存的用户
     */
    public static void clearUser() {
        MiniApp.getInstance().getDaoSession().getUserInfoDao().deleteAll();
    }
}
