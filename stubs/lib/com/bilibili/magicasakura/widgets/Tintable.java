// Stand-in for MagicaSakura's com.bilibili.magicasakura.widgets.Tintable (com.bilibili:magicasakura, not served by Maven Central).
package com.bilibili.magicasakura.widgets;

/**
 * A view that re-applies its theme colors when ThemeUtils.refreshUI runs.
 */
public interface Tintable {
    void tint();
}
