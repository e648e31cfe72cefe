package com.talnotra.xumnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talnotra.xumnew.activity.InitActivity;
import com.talnotra.xumnew.activity.MainActivity;
import com.talnotra.xumnew.db.dao.impl.CityDaoImpl;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The start: the launcher activity through MyApplication, against the stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {
	@Test
	public void firstLaunchSeedsCitiesAndOpensHome() throws Exception {
		Activity resumed = host.launch(InitActivity.class);
		System.out.println("Resumed activity: " + resumed.getClass().getName());
		System.out.println("Screen: " + host.screenshot("start").getAbsolutePath());
		assertEquals(MainActivity.class, resumed.getClass());
		assertTrue(new CityDaoImpl(resumed).loadAll().size() >= 11);
	}
}
