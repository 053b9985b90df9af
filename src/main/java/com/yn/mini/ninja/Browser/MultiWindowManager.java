package com.yn.mini.ninja.Browser;

import com.yn.mini.ninja.View.HomeContentController;

import java.util.ArrayList;
import java.util.List;

public class MultiWindowManager {

    private static MultiWindowManager mSingleInstance = null;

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
        if (index == -1) return list.get(list.size() - 1);

        return list.get(index);
    }

    public void add(HomeContentController controller) {
        if (indexOf(controller) == -1) {
            list.add(controller);
        }

        mCurrentAlbumControllerIndex = list.indexOf(controller);
    }

    public void remove(int index) {
        if (index < 0 || index > size() - 1) {
            return;
        }

        get(index).getHomeWebController().destroyWeb();
        get(index).destroyBroadCast();

        if (size() <= 1) {
            mCurrentAlbumControllerIndex = index - 1;
        } else if (index == mCurrentAlbumControllerIndex) {
            mCurrentAlbumControllerIndex = Math.max(index - 1, 0);
        } else if (index < mCurrentAlbumControllerIndex) {
            mCurrentAlbumControllerIndex -= 1;
        }

        list.remove(index);
    }

    public void remove(HomeContentController controller) {
        int index = indexOf(controller);
        if (index == -1) return;
        if (index < mCurrentAlbumControllerIndex || (index == mCurrentAlbumControllerIndex && index > 0)) {
            mCurrentAlbumControllerIndex -= 1;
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

    private int mCurrentAlbumControllerIndex;
    public int getCurrentHomeContentControllerIndex() {
        return mCurrentAlbumControllerIndex;
    }

    public HomeContentController currentHomeContentController() {
        if (mCurrentAlbumControllerIndex >= list.size()) {
            mCurrentAlbumControllerIndex = list.size() - 1;
        }
        return mCurrentAlbumControllerIndex == -1 ? null : list.get(mCurrentAlbumControllerIndex);
    }

    public void setCurrentHomeContentController(int index) {
        if (index > list.size() || index < 0) {
            return;
        }

        mCurrentAlbumControllerIndex = index;
    }

    public void setCurrentHomeContentController(HomeContentController controller) {
        if (list.indexOf(controller) == -1) {
            return;
        }

        mCurrentAlbumControllerIndex = indexOf(controller);
    }

}
