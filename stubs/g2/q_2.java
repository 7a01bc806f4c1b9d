// Stand-in for media3's MediaSource: this player only opens a source's URI.
package g2;

import s1.l_2;

public interface q_2 {
    void open() throws l_2;
}
