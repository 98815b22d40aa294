package com.google.android.gms.g.c.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.android.gms.common.b.p;
import com.google.android.gms.common.b.t;

/** The example's call: a leaderboard page asked through the client comes back as its pending result. */
public class blTest {

	@Test
	public void leaderboardCallComesBackAsPendingResult() {
		t pending = new bl().a(new p(), "example-leaderboard", 0, 25);
		assertTrue(pending instanceof bq);
		bq call = (bq) pending;
		assertEquals("example-leaderboard", call.a);
		assertEquals(0, call.b);
		assertEquals(25, call.c);
	}
}
