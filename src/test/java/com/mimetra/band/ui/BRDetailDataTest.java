/*
 * Checks how BRDetailData turns a DLPSportData span into a local day index and 30-second slots.
 * The default zone is fixed to UTC+8 so the numbers hold on any machine.
 */
package com.mimetra.band.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mimetra.band.sleep.DLPSportData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

public class BRDetailDataTest
{
	private TimeZone saved;

	@Before
	public void setUp()
	{
		saved = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@After
	public void tearDown()
	{
		TimeZone.setDefault(saved);
	}

	@Test
	public void sportDataBecomesLocalDayAndThirtySecondSlots()
	{
		// 90 s after local midnight of 1970-01-03 (UTC+8), for ten minutes
		long begin = 2 * 86400 - 8 * 3600 + 90;
		BRDetailData d = new BRDetailData(new DLPSportData(4, begin, begin + 600, 0, 0));
		// begin is 144090 s, which is local day 2 and 90 s past its midnight, so slot 3; the 600 s
		// span is 20 slots.
		assertEquals(2, d.getDayIndex());
		assertEquals(3, d.getBegin());
		assertEquals(20, d.getDuration());
		// A day holds 2880 slots of 30 s, so the absolute start is 2*2880+3 = 5763 and the end is
		// 5783.
		assertEquals(2 * 2880 + 3, d.getStart());
		assertEquals(2 * 2880 + 23, d.getEnd());
		assertEquals("1970-01-03 00:01:30", d.getDayTime(d.getDayIndex(), d.getBegin()));
		assertTrue(d.isSleep());
		assertEquals(BRDetailData.STATE_SLEEP_LIGHT, d.getState());

		// State 5 is sleep as well; states 3 and 1 are not, and walking carries steps and distance
		// through unchanged.
		assertTrue(new BRDetailData(new DLPSportData(5, begin, begin, 0, 0)).isSleep());
		BRDetailData active = new BRDetailData(new DLPSportData(3, begin, begin, 0, 0));
		assertFalse(active.isSleep());
		assertEquals(BRDetailData.STATE_SLEEP_ACTIVE, active.getState());
		BRDetailData walking = new BRDetailData(new DLPSportData(1, begin, begin + 60, 88, 66));
		assertFalse(walking.isSleep());
		assertEquals(BRDetailData.STATE_WALKING, walking.getState());
		assertEquals(88, walking.getSteps());
		assertEquals(66, walking.getDistance());
	}
}
