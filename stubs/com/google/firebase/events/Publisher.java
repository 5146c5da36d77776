// Stand-in for Firebase's publisher interface (not served here): an empty marker.
package com.google.firebase.events;

public interface Publisher {
}
