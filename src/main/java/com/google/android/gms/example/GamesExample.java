package com.google.android.gms.example;

import com.google.android.gms.common.b.p;
import com.google.android.gms.common.b.t;
import com.google.android.gms.g.c.a.bl;

/**
 * Runs one call of the games leaderboard API (bl) through the stand-in client and prints what
 * comes back. The stand-in client queues nothing: it hands the call back as its pending result.
 */
public class GamesExample {

    public static void main(String[] args) {
        p client = new p();
        // The key, start and end go into the queued call unchanged.
        t pending = new bl().a(client, "example-leaderboard", 0, 25);
        System.out.println("pending result: " + pending.getClass().getName());
        System.out.println("is a queued games call: " + (pending instanceof com.google.android.gms.g.j));
    }
}
