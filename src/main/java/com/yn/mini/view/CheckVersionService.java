/*
 * Handles the update-check response. It shows the version dialog only when the server status is 1,
 * a data object is present, and its version is higher than this app's version name. isNewer
 * compares dotted version strings number by number.
 */
package com.yn.mini.view;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allenliu.versionchecklib.core.AVersionService;
import com.yn.mini.util.ComUtils;

/**
 * 读取检查更新的返回{status, data:{version, title, message, download_url}}，比本应用版本新时弹出升级对话框
 */
public class CheckVersionService extends AVersionService {

    @Override
    public void onResponses(AVersionService service, String response) {
        JSONObject object = JSON.parseObject(response);
        JSONObject data = object.getJSONObject("data");
        // A failed status or missing data ends the check silently with no dialog.
        if (object.getIntValue("status") != 1 || data == null) {
            return;
        }
        // If the installed version name cannot be read it is "", and split gives one empty
        // segment; parseInt then throws.
        if (isNewer(data.getString("version"), ComUtils.getVersionName(this))) {
            service.showVersionDialog(data.getString("download_url"), data.getString("title"), data.getString("message"));
        }
    }

    /**
     * 按"."分段逐段比较数字，缺少的段按0算，如1.5.2比1.5新，1.5.0与1.5相同
     */
    public static boolean isNewer(String version, String current) {
        String[] a = version.split("\\.");
        String[] b = current.split("\\.");
        // Trace: "1.5.2" against "1.5" compares 1=1, 5=5, then 2 against a missing segment counted
        // as 0, so the result is true.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A segment that is not a number, such as "2-beta", makes parseInt throw
            // NumberFormatException.
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // Versions that are equal in every segment are not newer.
        return false;
    }
}
