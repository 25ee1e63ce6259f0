package app.ads;

/**
 * The screen side of a rewarded-ad manager.
 */
public interface AdHost {
}
