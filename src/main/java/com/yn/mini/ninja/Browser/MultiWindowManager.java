/*
 * Keeps one app-wide ordered list of home content controllers, one per browser window, along with
 * the index of the current window and a separately held cached controller. Adding or removing
 * entries moves the current index so it stays on a sensible window, and removing by index also
 * tears down that window's web view and broadcast registration. The cached controller is kept
 * outside the list until addCacheHomeContentControllerToList puts it in, and shownItemPosition
 * reports where it sits.
 */
package com.yn.mini.ninja.Browser;

import com.yn.mini.ninja.View.HomeContentController;

import java.util.ArrayList;
import java.util.List;

public class MultiWindowManager {

    private static MultiWindowManager mSingleInstance = null;

    /**
     * Creates the single instance lazily, taking the class lock only while the field is still
     * null.
     */
    public static MultiWindowManager getSingleInstance() {
        if (mSingleInstance == null) {
            synchronized (MultiWindowManager.class) {
                if (mSingleInstance == null) {
                    mSingleInstance = new MultiWindowManager();
                }
            }
        }
        return mSingleInstance;
    }

    private List<HomeContentController> list = new ArrayList<>();

    public HomeContentController get(int index) {
        // An index of -1 means the last window; on an empty list this throws, as does any other
        // out-of-range index.
        if (index == -1) return list.get(list.size() - 1);

        return list.get(index);
    }

    public void add(HomeContentController controller) {
        // A controller that is already present is not added twice, but it still becomes the
        // current window.
        if (indexOf(controller) == -1) {
            list.add(controller);
        }

        mCurrentHomeContentControllerIndex = list.indexOf(controller);
    }

    public void remove(int index) {
        if (index < 0 || index > size() - 1) {
            return;
        }

        get(index).getHomeWebController().destroyWeb();
        get(index).destroyBroadCast();

        // Worked cases for the current index: removing the only window at index 0 leaves -1, so
        // currentHomeContentController returns null; removing the current window at index 2 moves
        // current to 1; removing index 0 while current is 3 moves current to 2, so it stays on the
        // same controller.
        if (size() <= 1) {
            mCurrentHomeContentControllerIndex = index - 1;
        } else if (index == mCurrentHomeContentControllerIndex) {
            mCurrentHomeContentControllerIndex = Math.max(index - 1, 0);
        } else if (index < mCurrentHomeContentControllerIndex) {
            mCurrentHomeContentControllerIndex -= 1;
        }

        list.remove(index);
    }

    public void remove(HomeContentController controller) {
        int index = indexOf(controller);
        if (index == -1) return;
        // Unlike remove(int), this only drops the entry and does not destroy its web view or
        // broadcasts; if the current entry at index 0 is removed, the index stays 0.
        if (index < mCurrentHomeContentControllerIndex || (index == mCurrentHomeContentControllerIndex && index > 0)) {
            mCurrentHomeContentControllerIndex -= 1;
        }
        list.remove(index);
    }

    public int indexOf(HomeContentController controller) {
        return list.indexOf(controller);
    }

    public List<HomeContentController> list() {
        return list;
    }

    public int size() {
        return list.size();
    }

    public void clear() {
        for (HomeContentController controller: list) {
            controller.getHomeWebController().destroyWeb();
            controller.removeOrRetractMoreNewsContent();
        }
        list.clear();
    }

    private HomeContentController mCacheHomeContentController;

    public void setCacheHomeContentController(HomeContentController cacheHomeContentController) {
        mCacheHomeContentController = cacheHomeContentController;
    }

    public HomeContentController getCacheHomeContentController() {
        return mCacheHomeContentController;
    }

    /**
     * Compares by reference, whereas indexOf and add rely on equals.
     */
    public boolean listContainCacheHomeContentController() {
        boolean found = false;

        for (HomeContentController controller: list) {
            if (controller == mCacheHomeContentController) {
                found = true;
                break;
            }
        }

        return found;
    }

    public void addCacheHomeContentControllerToList() {
        if (!listContainCacheHomeContentController()) {
            add(mCacheHomeContentController);
        }
    }

    public int shownItemPosition() {
        return indexOf(mCacheHomeContentController);
    }

    private int mCurrentHomeContentControllerIndex;
    public int getCurrentHomeContentControllerIndex() {
        return mCurrentHomeContentControllerIndex;
    }

    public HomeContentController currentHomeContentController() {
        // Clamps a stale index. For example, after clear() empties the list, the index becomes -1
        // and the result is null.
        if (mCurrentHomeContentControllerIndex >= list.size()) {
            mCurrentHomeContentControllerIndex = list.size() - 1;
        }
        return mCurrentHomeContentControllerIndex == -1 ? null : list.get(mCurrentHomeContentControllerIndex);
    }

    public void setCurrentHomeContentController(int index) {
        if (index > list.size() || index < 0) {
            return;
        }

        mCurrentHomeContentControllerIndex = index;
    }

    public void setCurrentHomeContentController(HomeContentController controller) {
        if (list.indexOf(controller) == -1) {
            return;
        }

        mCurrentHomeContentControllerIndex = indexOf(controller);
    }

}
