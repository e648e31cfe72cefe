/*
 * Launches InitActivity on a fresh install and checks that it hands over to MainActivity.
 * Afterwards the city table must hold at least 11 cities, 徐州市 (id 2568) must have its initial
 * filled and its URL pointing at the server, and the city list's sync time must be set.
 */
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
		// seeded, initials filled, then the server's list stored with its sync time
		com.talnotra.xumnew.db.model.CityModel xuzhou = new CityDaoImpl(resumed).findById(2568);
		assertEquals("X", xuzhou.getInitial());
		assertEquals(server.baseUrl() + "/net/2568", xuzhou.getCityUrl());
		// The city list's sync stamp is stored under id -1 for table "city"; a time above zero
		// shows the server list was stored.
		assertTrue(new com.talnotra.xumnew.db.dao.impl.TimeStampDaoImpl(resumed).findByIdAndTable(-1, "city").getSyncTime() > 0);
	}
}
