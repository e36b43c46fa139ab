/*
 * Gson type token for deserializing an ArrayList of CommentsList.
 */
package com.renriza.nucleusapp.Activities.Support

import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Model.Support.CommentsList

class SupportEditTicketCommentsTypeToken : TypeToken<ArrayList<CommentsList>>()
