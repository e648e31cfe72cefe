/*
 * Exercises the local store and the login preferences against the Robolectric application's
 * database. seed() runs the raw SQL seed files in one transaction and then saves every row back
 * through the DAO, which fills the initials. The city test queries those rows by id, name, parent
 * and type. The project and time stamp test saves, updates and deletes rows through the DAOs. The
 * login test walks the preferences through save, blank and clear. Every DAO and DbManager here is
 * built on the same context, so they all read and write the same tables.
 */
package com.talnotra.xumnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talnotra.xumnew.db.dao.impl.CityDaoImpl;
import com.talnotra.xumnew.db.dao.impl.ProjectDaoImpl;
import com.talnotra.xumnew.db.dao.impl.TimeStampDaoImpl;
import com.talnotra.xumnew.db.manager.DbManager;
import com.talnotra.xumnew.db.model.CityModel;
import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.db.model.TimeStampModel;
import com.talnotra.xumnew.util.AppPreferences;
import com.talnotra.xumnew.util.RawResourceReader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The local store through DbManager and the DAOs, and the login state kept in the preferences. */
public class DataLayerTest extends AppTest {
	/**
	 * Shared by every DAO and DbManager in the class, so a row saved through one DAO is visible
	 * through another and through DbManager's own getters.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Joins the names with no separator, so a single assertEquals checks both which rows came back
	 * and their order; any element that is not a CityModel fails the cast.
	 */
	private static String names(List<?> cities) {
		StringBuilder out = new StringBuilder();
		for (Object c : cities) {
			out.append(((CityModel) c).getName());
		}
		return out.toString();
	}

	/** The splash's import: the raw seed files in one transaction, then the rows saved again for initials. */
	private CityDaoImpl seed() {
		DbManager db = new DbManager(context);
		CityDaoImpl cities = new CityDaoImpl(context);
		// Empties the table first, so the row count the caller checks comes only from the eight
		// seed files.
		cities.clear();
		// The statements run between begin and end, and setTransactionSuccessful is called before
		// endTransaction so the import is kept as one unit.
		db.beginTransaction();
		for (int raw : new int[] { R.raw.init, R.raw.init1, R.raw.init2, R.raw.init3, R.raw.init4, R.raw.init5,
				R.raw.init6, R.raw.init7 }) {
			// Each raw file's whole text goes to execSql in one call.
			db.execSql(RawResourceReader.readRawResource(context, raw));
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		// The SQL leaves initials unset; loading every row and saving it back through the DAO is
		// what fills them, as the "X" of row 2568 below shows.
		cities.saveAll(cities.loadAll());
		return cities;
	}

	@Test
	public void seedImportFillsInitialsAndCityQueries() {
		CityDaoImpl cities = seed();
		assertEquals(11, cities.loadAll().size());
		CityModel xuzhou = cities.findById(2568);
		assertEquals("徐州市", xuzhou.getName());
		assertEquals("X", xuzhou.getInitial());
		assertEquals("0516", xuzhou.getCode());
		assertEquals("N", cities.findByName("南京市").getInitial());
		assertEquals("江苏省北京市浙江省", names(cities.loadTopLevel())); // parent 0 (or none)
		assertEquals("鼓楼区云龙区", names(cities.loadByParent(2568)));
		assertEquals("北京市杭州市南京市徐州市", names(cities.loadCities())); // CITY or MUNICIPALITIES, by initial
		assertEquals(1, cities.loadAllByName("鼓楼区").size());
		assertNull(cities.findByName("上海市"));

		List<CityModel> more = new ArrayList<>();
		// The initial is passed as null here; the DAO derives "S" on save, as checked below.
		more.add(new CityModel(30L, "苏州市", "CITY", "0512", "215000", 1L, null, null, null));
		more.add(new CityModel(2568L, "徐州市", "CITY", "0516", "221000", 1L, "u", "p", null));
		cities.saveAll(more); // a new row and a replaced one
		// 11 seeded rows plus one new row gives 12, because id 2568 replaced its row instead of
		// adding a second one.
		assertEquals(12, cities.loadAll().size());
		assertEquals("S", cities.findById(30).getInitial());
		assertEquals("u", cities.findById(2568).getCityUrl());
		cities.clear();
		assertTrue(cities.loadAll().isEmpty());
	}

	@Test
	public void daoRoundTripAndTimeStampUpdatedInPlace() {
		ProjectDaoImpl projects = new ProjectDaoImpl(context);
		// the columns USER_ID and UPLOAD_TIME are held in updateTime and phone
		projects.save(new ProjectModel(1, 101, 2568, 7, "a", "first", "117.1", "34.2", "2024-01-01 09:00:00", 0, 1, null, null));
		List<ProjectModel> batch = new ArrayList<>();
		batch.add(new ProjectModel(2, 102, 2568, 7, "b", "second", "117.1", "34.2", "2024-02-01 09:00:00", 3, 1, null, null));
		batch.add(new ProjectModel(3, 103, 2568, 8, "c", "other", "117.1", "34.2", "2024-03-01 09:00:00", 0, 2, null, null));
		projects.saveAll(batch);
		// User 7 owns ids 1 and 2; id 3 belongs to user 8 and is left out.
		List<?> mine = projects.loadByUser(7);
		assertEquals(2, mine.size());
		assertEquals(2, ((ProjectModel) mine.get(0)).getId()); // newest upload first
		assertEquals("second", projects.findById(2).getRemarksInfo());
		assertEquals(3, projects.findById(2).getFlowId());

		ProjectModel changed = projects.findById(1);
		changed.setFlowId(12);
		// Saving a model whose id already exists updates that row, so user 7 still has 2 rows
		// afterwards.
		projects.save(changed);
		assertEquals(12, projects.findById(1).getFlowId());
		assertEquals(2, projects.loadByUser(7).size());
		// Deletes by the rows loaded above, removing both of user 7's rows and leaving user 8's
		// row.
		projects.deleteAll(mine);
		assertTrue(projects.loadByUser(7).isEmpty());
		assertNull(projects.findById(1));
		assertEquals(1, projects.loadByUser(8).size());

		// the sync receivers' pattern: find the row of user and table, or make one, then save it
		TimeStampDaoImpl stamps = new TimeStampDaoImpl(context);
		// The first pass finds no row and creates one; the second pass finds it and overwrites the
		// sync time. The result is one "city" row holding 2000.
		for (long time : new long[] { 1000, 2000 }) {
			TimeStampModel stamp = stamps.findByIdAndTable(5, "city");
			if (stamp == null) {
				stamp = new TimeStampModel();
				stamp.setTableName("city");
				stamp.setUserId(5);
			}
			stamp.setSyncTime(time);
			stamps.save(stamp);
		}
		// A null id makes this a new row.
		stamps.save(new TimeStampModel(null, 5, "notice", 3000));
		assertEquals(2000, stamps.findByIdAndTable(5, "city").getSyncTime());
		assertEquals(3000, stamps.findByIdAndTable(5, "notice").getSyncTime());
		assertNull(stamps.findByIdAndTable(6, "city"));
		// Two rows: the "city" row updated in place and the "notice" row. A third row would mean
		// the second loop pass inserted instead of updating.
		assertEquals(2, new DbManager(context).getTimeStampDao().loadAll().size());
	}

	@Test
	public void loginStateFollowsUserAndAccount() {
		AppPreferences session = AppPreferences.getInstance(context);
		// Fresh preferences count as logged out.
		assertTrue(session.isLoggedOut());
		session.saveUser(12, "e10adc3949ba59abbe56e057f20f883e", "nick");
		assertTrue(session.isLoggedOut()); // no account yet
		session.saveUserAccount("13800000000");
		assertFalse(session.isLoggedOut());
		// A blank account counts as logged out again, even though the user id is still set.
		session.saveUserAccount("");
		assertTrue(session.isLoggedOut());
		session.saveUserAccount("13800000000");
		// Clearing resets the user id to -1 but keeps the account.
		session.clearUserSession();
		assertTrue(session.isLoggedOut());
		assertEquals(-1, session.getUserId());
		assertEquals("13800000000", session.getUserAccount()); // the account stays for the login form
		// The account from the earlier save survived the clear, yet user id 0 still reads as
		// logged out.
		session.saveUser(0, "pw", null);
		assertTrue(session.isLoggedOut());
	}
}
