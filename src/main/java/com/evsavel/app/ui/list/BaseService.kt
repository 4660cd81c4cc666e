/*
 * Builds a scoped Dagger graph from the application and the subclass's modules when the service is
 * created, then injects the service's members from it.
 */
package com.evsavel.app.ui.list

import android.support.v4.app.JobIntentService

import com.evsavel.app.EvsavelApplication

import dagger.ObjectGraph

abstract class BaseService : JobIntentService() {

  private lateinit var serviceObjectGraph: ObjectGraph

  override fun onCreate() {
    super.onCreate()
    serviceObjectGraph = (application as EvsavelApplication).createScopedGraph(getModules())
    serviceObjectGraph.inject(this)
  }

  protected abstract fun getModules(): List<Any>
}
