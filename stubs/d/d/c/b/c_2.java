// Stand-in for Firebase's publisher interface (not served here): an empty marker.
package d.d.c.b;

public interface c_2 {
}
