// Stand-in for the Doodle library (not served by any registry): only the members this app calls.
package cn.hzw.doodle.core;

public interface IDoodleShape {
}
