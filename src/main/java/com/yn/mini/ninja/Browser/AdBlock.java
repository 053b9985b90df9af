/*
 * Loads a list of ad hosts once into a static set shared by every instance, then matches a URL's
 * host and each of its parent domains against it. The set also serves as the lock for both loading
 * and lookups.
 */
package com.yn.mini.ninja.Browser;

import android.content.Context;
import android.net.Uri;

import com.yn.mini.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * 广告拦截：从res/raw/adblock_hosts.txt读入广告域名（一行一个），网址的主机是它们或其子域名时算广告
 */
public class AdBlock {
    private static final Set<String> hosts = new HashSet<>();

    public AdBlock(Context context) {
        synchronized (hosts) {
            // Only the first construction with an empty set reads the file; before any
            // construction, isAd finds nothing.
            if (!hosts.isEmpty()) return;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.adblock_hosts), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim().toLowerCase();
                    if (!line.isEmpty() && !line.startsWith("#")) hosts.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isAd(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        host = host.toLowerCase();
        synchronized (hosts) {
            // Strips one leftmost label per pass, stopping at the first hit or when no dot is
            // left. "x.ads.example.com" tests itself, then "ads.example.com", then "example.com",
            // then "com".
            while (true) {
                if (hosts.contains(host)) return true;
                int dot = host.indexOf('.');
                if (dot < 0) return false;
                host = host.substring(dot + 1);
            }
        }
    }
}
