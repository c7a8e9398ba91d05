package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomSlotView;
import com.selmevik.component.view.CustomTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The type Dialog service hour binding.
 */
public	final	class	DialogServiceHourBinding{
		/**
		 * Root of the service hour dialog. All other fields are required children found in bind.
		 */
		private	final	LinearLayout	rootView;

		/**
			* The Btn done.
			*/
		public	final	CustomButton	btnDone;
		/**
			* The Dialog closed.
			*/
		public	final	CloseImageBinding	dialogClosed;
		/**
			* The Div.
			*/
		public	final	View	div;
		/**
			* The Tag view hour.
			*/
		public	final	CustomSlotView	tagViewHour;
		/**
			* The Tv sub service extra price.
			*/
		public	final	CustomTextView	tvSubServiceExtraPrice;
		/**
			* The Tv sub service name.
			*/
		public	final	CustomTextView	tvSubServiceName;
		/**
			* The Tv total price with extra.
			*/
		public	final	CustomTextView	tvTotalPriceWithExtra;

		private	DialogServiceHourBinding(	LinearLayout	rootView,	CustomButton	btnDone,
		CloseImageBinding	dialogClosed,	View	div,	CustomSlotView	tagViewHour,
		CustomTextView	tvSubServiceExtraPrice,	CustomTextView	tvSubServiceName,
		CustomTextView	tvTotalPriceWithExtra	)	{
					this.rootView	=	rootView;
					this.btnDone	=	btnDone;
					this.dialogClosed	=	dialogClosed;
					this.div	=	div;
					this.tagViewHour	=	tagViewHour;
					this.tvSubServiceExtraPrice	=	tvSubServiceExtraPrice;
					this.tvSubServiceName	=	tvSubServiceName;
					this.tvTotalPriceWithExtra	=	tvTotalPriceWithExtra;
		}

		public	LinearLayout	getRoot()	{
					return	rootView;
		}

		/**
			* inflate a new instance of the layout for a given {@link LayoutInflater}, without attaching it to a parent.
			* @return	The new instance of binding for this layout.
			*/
		public	static	DialogServiceHourBinding	inflate(	LayoutInflater	inflater	)	{
					return	inflate(	inflater,	null,	false	);
		}

		/**
			* inflate a new instance of the layout for a given {@link LayoutInflater}.
			@param	parent	The parent that this view will eventually be attached to
			@param	attachToParent	Whether the inflated hierarchy should be attached to the parent
			@return	The new instance of binding for this layout.
			*/
		public	static	DialogServiceHourBinding	inflate(	LayoutInflater	inflater,
		ViewGroup	parent,	boolean	attachToParent	)	{
					// The layout is inflated unattached and added to the parent only when
					// attachToParent is true. Parent must not be null in that case.
					View	root	=	inflater.inflate(	R.layout.dialog_servcie_hour_select,	parent,	false	);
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
		public	static	DialogServiceHourBinding	bind(	View	rootView	)	{
					int	id;
					// Each step stores its id before the lookup, so a break names the first
					// missing view in this order.
					missingId:	{
							id	=	R.id.btnDone;
							CustomButton	btnDone	=	ViewBindings.findChildViewById(	rootView,	R.id.btnDone	);
							if(	btnDone	==	null	)	{
									break	missingId;
							}

							id	=	R.id.dialogClosedLayout;
							// This is the container of an included layout. Its own children are
							// checked when it is bound below.
							View	dialogClosed	=	ViewBindings.findChildViewById(	rootView,	R.id.dialogClosedLayout	);
							if(	dialogClosed	==	null	)	{
									break	missingId;
							}
							// CloseImageBinding.bind may throw for a view missing inside the
							// include.
							CloseImageBinding	binddialogClosed	=	CloseImageBinding	.bind(	dialogClosed	);

							id	=	R.id.div;
							View	div	=	ViewBindings.findChildViewById(	rootView,	R.id.div	);
							if(	div	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tagViewHour;
							CustomSlotView	tagViewHour	=	ViewBindings.findChildViewById(	rootView,	R.id.tagViewHour	);
							if(	tagViewHour	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tvSubServiceExtraPrice;
							CustomTextView	tvSubServiceExtraPrice	=	ViewBindings.findChildViewById(	rootView,
							R.id.tvSubServiceExtraPrice	);
							if(	tvSubServiceExtraPrice	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tvSubServiceName;
							CustomTextView	tvSubServiceName	=	ViewBindings.findChildViewById(	rootView,	R.id.tvSubServiceName	);
							if(	tvSubServiceName	==	null	)	{
									break	missingId;
							}

							id	=	R.id.tvTotalPriceWithExtra;
							CustomTextView	tvTotalPriceWithExtra	=	ViewBindings.findChildViewById(	rootView,
							R.id.tvTotalPriceWithExtra	);
							if(	tvTotalPriceWithExtra	==	null	)	{
									break	missingId;
							}

							// If the root is not a LinearLayout, the cast throws
							// ClassCastException even though every child was found.
							return	new DialogServiceHourBinding(	(	LinearLayout	)	rootView,	btnDone,
							binddialogClosed,	div,	tagViewHour,	tvSubServiceExtraPrice,	tvSubServiceName,
							tvTotalPriceWithExtra	);
					}
					// Reached only through a break. The exception message carries the resource
					// name of id.
					String	missingId	=	rootView.getResources()	.getResourceName(	id	);
					throw	new NullPointerException(	"Missing required view with ID: ".concat(	missingId	)	);
		}
}
