package com.yn.mini.news;

import com.yn.mini.ServerTest;

import org.junit.After;
import org.junit.Before;

/** Base of the server tests that open screens: each starts on a fresh app and closes the screens it opened. */
public abstract class FreshAppTest extends ServerTest {

    @Before
    public void freshApp() throws Exception {
        FreshApp.reset();
    }

    @After
    public void closeScreens() throws Exception {
        FreshApp.closeAll();
    }
}
