/*
 * Round-trips SportRecord lists through CodeData.encode and DecodeData.decode, and runs
 * DecodeData.main against an in-memory H2 database. The codec keeps start time, duration, state,
 * step, distance, user id and local date. Record id and device id do not survive it.
 */
package com.jalralix.buiness.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mimetra.band.dto.SportRecord;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.TimeZone;

public class SportRecordCodecTest
{
	/**
	 * Sets only the seven fields the codec carries; record id and device id stay null.
	 */
	private static SportRecord record(String start, String duration, String state, String step, String distance,
			String userId, String localDate)
	{
		SportRecord r = new SportRecord();
		r.setStart_time(start);
		r.setDuration(duration);
		r.setState(state);
		r.setStep(step);
		r.setDistance(distance);
		r.setUser_id(userId);
		r.setLocalDate(localDate);
		return r;
	}

	@Test
	public void twoRecordsSurviveEncodeAndDecode()
	{
		String data = CodeData.encode(List.of(
				record("2016-03-12 09:30:15", "60", "1", "120", "80", "18012", "2016-03-12"),
				record("2016-03-12 10:00:00", "30", "2", "lots", "-5", "18012", "2016-03-12")));
		// Fields are comma-separated hex, seven per record in the helper's argument order. 60 is
		// 3C, 120 is 78, 80 is 50, 18012 is 465C and 30 is 1E; the step "lots" becomes 0 and -5
		// becomes FFFFFFFB in 32-bit two's complement. The two start fields differ by 0x6F9, the
		// 1785 seconds from 09:30:15 to 10:00:00.
		assertTrue(data, data.startsWith("56E3E1A7,3C,1,78,50,465C,56E35C00,56E3E8A0,1E,2,0,FFFFFFFB,"));

		List<SportRecord> back = DecodeData.decode(data);
		assertEquals(2, back.size());
		// Decoded start times gain a milliseconds part.
		assertEquals("2016-03-12 09:30:15.000", back.get(0).getStart_time());
		assertEquals("120", back.get(0).getStep());
		assertEquals("0", back.get(1).getStep());
		assertEquals("-5", back.get(1).getDistance());
		assertEquals("18012", back.get(1).getUser_id());
		// An empty string decodes to an empty list.
		assertEquals(0, DecodeData.decode("").size());
	}

	/** The local date is written as GMT midnight; a zone behind GMT must still read the same day. */
	@Test
	public void localDateKeepsItsDayInAZoneBehindGmt()
	{
		TimeZone zone = TimeZone.getDefault();
		// The default zone is restored in finally so the tests that follow keep their own zone.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try
		{
			String data = CodeData.encode(List.of(record("2016-07-04 06:15:00", "600", "1", "820", "560", "18012", "2016-07-04")));
			assertEquals("2016-07-04", DecodeData.decode(data).get(0).getLocalDate());
		}
		finally
		{
			TimeZone.setDefault(zone);
		}
	}

	@After
	public void tearDown()
	{
		// Cleared after every test so the database URL does not carry over into others.
		System.clearProperty("logic.db.url");
	}

	@Test
	public void mainPrintsTheUsersNewestRecordBeforeAndAfterTheCodec() throws Exception
	{
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this connection closes, so
		// DecodeData.main can open it again through logic.db.url.
		String url = "jdbc:h2:mem:sport;MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
		System.setProperty("logic.db.url", url);
		try (Connection c = DriverManager.getConnection(url, "sa", "");
				InputStream schema = getClass().getResourceAsStream("/db/user_device_record.sql"))
		{
			c.createStatement().execute(new String(schema.readAllBytes(), StandardCharsets.UTF_8));
			PreparedStatement insert = c.prepareStatement("insert into user_device_record"
					+ " (user_id, device_id, start_time, state, step, duration, distance) values (?, ?, ?, ?, ?, ?, ?)");
			// Two rows belong to user 18012 and one to user 7.
			Object[][] rows = { { 18012, "AA:01", "2016-03-12 09:30:15", 1, 120, 60, 80 },
					{ 18012, "AA:01", "2016-03-12 20:00:00", 2, 300, 90, 400 },
					{ 7, "BB:02", "2016-03-13 08:00:00", 1, 10, 5, 7 } };
			for (Object[] row : rows)
			{
				for (int i = 0; i < row.length; i++)
					insert.setObject(i + 1, row[i]);
				insert.executeUpdate();
			}
		}
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Captures what main prints; stdout is restored in finally even if main throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try
		{
			DecodeData.main(new String[0]);
		}
		finally
		{
			System.setOut(stdout);
		}
		String[] lines = out.toString("UTF-8").split("\\R");
		// The second printed line is user 18012's later row, record 2, as read from the database.
		assertEquals("SportRecord [record_id=2, user_id=18012, device_id=AA:01, start_time=2016-03-12 20:00:00, state=2,"
				+ " step=300, duration=90, distance=400, localDate=2016-03-13]", lines[1]);
		// The third line is that same record after the codec: both ids are lost and milliseconds
		// are added, while localDate is not checked.
		assertTrue(lines[2], lines[2].startsWith("SportRecord [record_id=null, user_id=18012, device_id=null,"
				+ " start_time=2016-03-12 20:00:00.000, state=2, step=300, duration=90, distance=400, localDate="));
	}
}
