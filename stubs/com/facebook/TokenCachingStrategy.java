// Stand-in for Facebook SDK 3.x TokenCachingStrategy (3.x is not served next to 4.x): the code
// passes none (null), so sessions keep their token in memory and in the saved state only.
package com.facebook;

public abstract class TokenCachingStrategy {
}
