package com.evsavel.app.features.aroundme;

/**
 * The repository of the around-me screens. DestinationMapActivityModule provides one to its graph;
 * no class of that graph asks it for anything yet.
 */
public class AroundMeRepository {
}
