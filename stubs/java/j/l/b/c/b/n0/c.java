// Stand-in for the rewarded-ad load callback of an ad SDK that is not served. The rewarded-video
// dialog only takes it; no ad is loaded.
package j.l.b.c.b.n0;

public abstract class c {
}
