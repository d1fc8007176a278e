// Stand-in for an internal of Glide (not served / not public): only the members DelegateHolder's library kinds call.
package com.bumptech.glide.load.data;

public interface e_2 {
}
