// Stand-in for a Play Feature Delivery internal listener of split-install state updates (not on Maven Central).
package s4;

public interface b_2 {
}
