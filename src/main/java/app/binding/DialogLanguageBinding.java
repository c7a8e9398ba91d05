package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elluminatiinc.eservices.R;

import androidx.viewbinding.ViewBindings;

/**
 * The type Dialog language binding.
 */
public	final	class	DialogLanguageBinding{
		private	final	LinearLayout	rootView;

		/**
			* The Dialog closed.
			*/
		public	final	CloseImageBinding	dialogClosed;
		/**
			* The Rcv languages.
			*/
		public	final	RecyclerView	rcvLanguages;

		private	DialogLanguageBinding(	LinearLayout	rootView,	CloseImageBinding	dialogClosed,
		RecyclerView	rcvLanguages	)	{
					this.rootView	=	rootView;
					this.dialogClosed	=	dialogClosed;
					this.rcvLanguages	=	rcvLanguages;
		}

		public	LinearLayout	getRoot()	{
					return	rootView;
		}

		/**
			* inflate a new instance of the layout for a given {@link LayoutInflater}, without attaching it to a parent.
			* @return	The new instance of binding for this layout.
			*/
		public	static	DialogLanguageBinding	inflate(	LayoutInflater	inflater	)	{
					return	inflate(	inflater,	null,	false	);
		}

		/**
			* inflate a new instance of the layout for a given {@link LayoutInflater}.
			@param	parent	The parent that this view will eventually be attached to
			@param	attachToParent	Whether the inflated hierarchy should be attached to the parent
			@return	The new instance of binding for this layout.
			*/
		public	static	DialogLanguageBinding	inflate(	LayoutInflater	inflater,	ViewGroup	parent,
		boolean	attachToParent	)	{
					// Inflation never attaches, so the returned root is the layout's own root. The
					// root is added to the parent only afterwards, and parent must not be null
					// when attachToParent is true.
					View	root	=	inflater.inflate(	R.layout.dialog_language_dialog,	parent,	false	);
					if(	attachToParent	)	{
							parent.addView(	root	);
					}
					return	bind(	root	);
		}

		/**
			* bind The root view you want to bind
			@return	The new instance of binding for this layout.
			@throws	NullPointerException	if a required view is missing
			*/
		public	static	DialogLanguageBinding	bind(	View	rootView	)	{
					int	id;
					// Each step stores its id before the lookup. A break then leaves id naming the
					// first missing view for the exception message.
					missingId:	{
							id	=	R.id.dialogClosedLayout;
							View	dialogClosed	=	ViewBindings.findChildViewById(	rootView,	R.id.dialogClosedLayout	);
							if(	dialogClosed	==	null	)	{
									break	missingId;
							}
							// The included layout is bound through its own binding. That binding
							// may throw for views missing inside it.
							CloseImageBinding	binddialogClosed	=	CloseImageBinding	.bind(	dialogClosed	);

							id	=	R.id.rcvLanguages;
							RecyclerView	rcvLanguages	=	ViewBindings.findChildViewById(	rootView,	R.id.rcvLanguages	);
							if(	rcvLanguages	==	null	)	{
									break	missingId;
							}

							// Throws ClassCastException if the layout root is not a LinearLayout.
							return	new DialogLanguageBinding(	(	LinearLayout	)	rootView,	binddialogClosed,
									rcvLanguages	);
					}
					// getResourceName gives the full name, such as "package:id/name". An unknown
					// id makes it throw instead.
					String	missingId	=	rootView.getResources()	.getResourceName(	id	);
					throw	new NullPointerException(	"Missing required view with ID: ".concat(	missingId	)	);
		}
}
